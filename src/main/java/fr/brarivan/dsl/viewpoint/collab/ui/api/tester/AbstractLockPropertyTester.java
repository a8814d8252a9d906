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
 * Tells whether an element can be locked: no considered element is locked by another user, and at
 * least one is not yet locked by this user.
 */
public abstract class AbstractLockPropertyTester extends PropertyTester {

    protected boolean canLock(EObject element, boolean lockRecursively) {
        List<CDOLock> writeLocks = getWriteLocks(element, lockRecursively);
        return writeLocks.stream().noneMatch(CDOLock::isLockedByOthers)
                && writeLocks.stream().anyMatch(writeLock -> !writeLock.isLocked());
    }

    /** The write locks considered; none when an element is not stored yet. */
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
