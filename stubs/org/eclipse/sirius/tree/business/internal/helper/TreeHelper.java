// Stand-in for Sirius.
package org.eclipse.sirius.tree.business.internal.helper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.tree.DTree;
import org.eclipse.sirius.tree.DTreeElement;

public final class TreeHelper {
    public static DTree getTree(DTreeElement element) {
        EObject container = element.eContainer();
        while (container != null && !(container instanceof DTree)) {
            container = container.eContainer();
        }
        return (DTree) container;
    }
}
