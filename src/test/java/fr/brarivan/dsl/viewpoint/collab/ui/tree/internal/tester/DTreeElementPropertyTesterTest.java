package fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.tester;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.cdo.CDOLock;
import org.eclipse.emf.cdo.util.CDOUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.sirius.tree.impl.DTreeImpl;
import org.eclipse.sirius.tree.impl.DTreeItemImpl;
import org.junit.Test;

public class DTreeElementPropertyTesterTest {

    private final DTreeImpl tree = new DTreeImpl();

    private final DTreeItemImpl item = new DTreeItemImpl();

    private final DTreeItemImpl subItem = new DTreeItemImpl();

    public DTreeElementPropertyTesterTest() {
        new ResourceImpl().getContents().add(tree);
        tree.getContents().add(item);
        item.getContents().add(subItem);
    }

    private static boolean canLock(Object receiver, Object... args) {
        return new DTreeElementLockPropertyTester().test(receiver, "isDTreeElementLocked", args, true);
    }

    private static boolean canUnlock(Object receiver, Object... args) {
        return new DTreeElementUnlockPropertyTester().test(receiver, "isDTreeElementUnlocked", args, true);
    }

    private static CDOLock lock(EObject element) {
        return CDOUtil.getCDOObject(element).cdoWriteLock();
    }

    @Test
    public void aFreeItemCanBeLocked() {
        assertTrue(canLock(item));
    }

    @Test
    public void anItemThisUserHoldsCanBeUnlocked() {
        lock(item).lock();
        assertTrue(canUnlock(item));
    }

    @Test
    public void lockStates() {
        assertFalse("free", canUnlock(item));
        lock(item).lock();
        assertFalse("held by this user", canLock(item));
        lock(item).unlock();
        lock(item).setLockedByOthers(true);
        assertFalse("held by another user", canLock(item));
        assertFalse("held by another user", canUnlock(item));
    }

    @Test
    public void recursionConsidersTheSubItems() {
        lock(subItem).lock();
        assertFalse(canUnlock(item));
        assertTrue(canUnlock(item, true));
        assertTrue(canLock(item, true));
        lock(subItem).setLockedByOthers(true);
        assertTrue(canLock(item));
        assertFalse(canLock(item, true));
    }

    @Test
    public void anItemNotStoredCanBeNeitherLockedNorUnlocked() {
        DTreeItemImpl draft = new DTreeItemImpl();
        assertFalse(canLock(draft));
        lock(draft).lock();
        assertFalse(canUnlock(draft));
    }

    @Test
    public void otherReceiversAndPropertiesGiveFalse() {
        assertFalse(canLock(tree));
        assertFalse(canUnlock(tree));
        assertFalse(new DTreeElementLockPropertyTester().test(item, "isDTreeElementUnlocked", new Object[0], true));
        lock(item).lock();
        assertFalse(new DTreeElementUnlockPropertyTester().test(item, "isDTreeElementLocked", new Object[0], true));
    }
}
