package fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.lock;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.tree.DTree;
import org.eclipse.sirius.tree.DTreeElement;

/**
 * Tells the elements of the user's model from the elements of tree representations.
 */
public class DTreeLockStatusQuery {

    /**
     * True when neither the element nor any of its containers is a DTree, so a DTreeElement that
     * no tree holds counts as semantic.
     */
    public boolean isSemanticElements(EObject element) {
        EObject current = element;
        while (current != null && !(current instanceof DTree)) {
            current = current.eContainer();
        }
        return current == null;
    }

    public boolean isDTreeElement(EObject element) {
        return element instanceof DTreeElement;
    }
}
