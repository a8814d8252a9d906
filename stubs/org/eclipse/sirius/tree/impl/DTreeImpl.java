// Stand-in for Sirius: a tree, whose contents hold its items.
package org.eclipse.sirius.tree.impl;

import org.eclipse.emf.ecore.impl.EAnnotationImpl;
import org.eclipse.sirius.tree.DTree;

public class DTreeImpl extends EAnnotationImpl implements DTree {
}
