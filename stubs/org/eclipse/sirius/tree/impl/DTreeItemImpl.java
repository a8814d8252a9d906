// Stand-in for Sirius: a tree item; its contents hold its sub-items, its references its target.
package org.eclipse.sirius.tree.impl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EAnnotationImpl;
import org.eclipse.sirius.tree.DTreeElement;

public class DTreeItemImpl extends EAnnotationImpl implements DTreeElement {
    @Override
    public EObject getTarget() {
        return getReferences().isEmpty() ? null : getReferences().get(0);
    }
}
