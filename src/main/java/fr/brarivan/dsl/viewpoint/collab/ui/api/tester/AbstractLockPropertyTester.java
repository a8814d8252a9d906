package fr.brarivan.dsl.viewpoint.collab.ui.api.tester;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.cdo.CDOLock;
import org.eclipse.emf.cdo.CDOObject;
import org.eclipse.emf.cdo.util.CDOUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.spi.cdo.FSMUtil;

/**
 * Base of the testers that tell whether an element can be locked.
 */
public abstract class AbstractLockPropertyTester extends PropertyTester {

    /**
     * @param element
     * @param lockRecursively
     *            whether every element that the element contains is considered too
     * @return true if no considered element is locked by another user and at least one is not
     *         yet locked by this user
     */
    protected boolean canLock(EObject element, boolean lockRecursively) {
        List<CDOLock> writeLocks = getWriteLocks(element, lockRecursively);
        return writeLocks.stream().noneMatch(CDOLock::isLockedByOthers)
                && writeLocks.stream().anyMatch(writeLock -> !writeLock.isLocked());
    }

    /**
     * The write locks of the element and, if asked, of every element that it contains; none when
     * one of them is not stored yet, as such an element can be neither locked nor unlocked.
     */
    static List<CDOLock> getWriteLocks(EObject element, boolean recursively) {
        List<EObject> consideredElements = new ArrayList<>(List.of(element));
        if (recursively) {
            element.eAllContents().forEachRemaining(consideredElements::add);
        }
        List<CDOLock> writeLocks = new ArrayList<>();
        for (EObject consideredElement : consideredElements) {
            CDOObject cdoObject = CDOUtil.getCDOObject(consideredElement);
            if (FSMUtil.isTransient(cdoObject)) {
                return List.of();
            }
            writeLocks.add(cdoObject.cdoWriteLock());
        }
        return writeLocks;
    }
}
