package fr.brarivan.dsl.viewpoint.collab.ui.api.tester;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.cdo.CDOLock;
import org.eclipse.emf.ecore.EObject;

/**
 * Base of the testers that tell whether an element can be unlocked.
 */
public abstract class AbstractUnlockPropertyTester extends PropertyTester {

    /**
     * @param element
     * @param unlockRecursively
     *            whether every element that the element contains is considered too
     * @return true if this user holds the lock of at least one considered element
     */
    protected boolean canUnlock(EObject element, boolean unlockRecursively) {
        return AbstractLockPropertyTester.getWriteLocks(element, unlockRecursively).stream()
                .anyMatch(CDOLock::isLocked);
    }
}
