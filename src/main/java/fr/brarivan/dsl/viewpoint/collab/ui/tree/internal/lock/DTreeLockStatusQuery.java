package fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.lock;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.tree.DTree;
import org.eclipse.sirius.tree.DTreeElement;

/**
 * Tells the elements of the user's model from the elements of tree representations.
 */
public class DTreeLockStatusQuery {

    /**
     * An element is semantic when neither it nor any of its containers is a DTree, so a
     * DTreeElement that no tree holds counts as semantic.
     *
     * @param element
     * @return true if the element belongs to the user's model
     */
    public boolean isSemanticElements(EObject element) {
        EObject current = element;
        while (current != null && !(current instanceof DTree)) {
            current = current.eContainer();
        }
        return current == null;
    }

    /**
     * @param element
     * @return true if the element is a DTreeElement
     */
    public boolean isDTreeElement(EObject element) {
        return element instanceof DTreeElement;
    }
}
