package fr.brarivan.dsl.viewpoint.collab.ui.api.tester;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.cdo.CDOLock;
import org.eclipse.emf.ecore.EObject;

/**
 * Tells whether an element can be unlocked: this user holds the lock of at least one considered
 * element.
 */
public abstract class AbstractUnlockPropertyTester extends PropertyTester {

    protected boolean canUnlock(EObject element, boolean unlockRecursively) {
        return AbstractLockPropertyTester.getWriteLocks(element, unlockRecursively).stream()
                .anyMatch(CDOLock::isLocked);
    }
}
