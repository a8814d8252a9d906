// Stand-in for Sirius.
package org.eclipse.sirius.tree;

import org.eclipse.emf.ecore.EObject;

public interface DTreeElement extends EObject {
    EObject getTarget();
}
