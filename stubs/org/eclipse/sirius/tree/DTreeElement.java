// Stand-in for Sirius: an element of a tree representation that shows a semantic element.
package org.eclipse.sirius.tree;

import org.eclipse.emf.ecore.EObject;

public interface DTreeElement extends EObject {
    EObject getTarget();
}
