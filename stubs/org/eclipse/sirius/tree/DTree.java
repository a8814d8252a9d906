// Stand-in for Sirius: a tree representation.
package org.eclipse.sirius.tree;

import org.eclipse.emf.ecore.EObject;

public interface DTree extends EObject {
}
