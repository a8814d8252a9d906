/*
 * Checks the lock and unlock property testers on the example tree. A free item can be locked, and
 * only an item this user holds can be unlocked. A true argument extends both checks to sub-items.
 * An item in no resource, the tree, a model element and a property name of the other tester all
 * give false.
 */
package fr.brarivan.dsl.viewpoint.collab.ui.tree;

import static fr.brarivan.dsl.viewpoint.collab.ui.tree.TreeLockExample.lock;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.sirius.tree.impl.DTreeItemImpl;
import org.junit.Test;

import fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.tester.DTreeElementLockPropertyTester;
import fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.tester.DTreeElementUnlockPropertyTester;

public class DTreeElementPropertyTesterTest {

    /**
     * JUnit builds a new example for each test, so locks set in one test, kept in adapters on that
     * example's elements, never reach another.
     */
    private final TreeLockExample example = new TreeLockExample();

    /**
     * Passes args unchanged: no args checks the item alone, and a single true adds its sub-items,
     * as recursionConsidersTheSubItems shows for the Company item.
     */
    private static boolean canLock(Object receiver, Object... args) {
        return new DTreeElementLockPropertyTester().test(receiver, "isDTreeElementLocked", args, true);
    }

    private static boolean canUnlock(Object receiver, Object... args) {
        return new DTreeElementUnlockPropertyTester().test(receiver, "isDTreeElementUnlocked", args, true);
    }

    @Test
    public void canLockOnlyAFreeItem() {
        assertTrue(canLock(example.personItem));
        lock(example.personItem).lock();
        assertFalse(canLock(example.personItem));
        // A lock held by another user blocks locking, unlike the free Person item above.
        lock(example.addressItem).setLockedByOthers(true);
        assertFalse(canLock(example.addressItem));
    }

    @Test
    public void canUnlockOnlyAnItemThisUserHolds() {
        assertFalse(canUnlock(example.personItem));
        lock(example.personItem).lock();
        assertTrue(canUnlock(example.personItem));
    }

    @Test
    public void recursionConsidersTheSubItems() {
        lock(example.addressItem).lock();
        // Address under Company is held, but Company itself is free, so only the recursive check
        // finds something to unlock.
        assertFalse(canUnlock(example.companyItem));
        assertTrue(canUnlock(example.companyItem, true));
        lock(example.addressItem).setLockedByOthers(true);
        assertTrue(canLock(example.companyItem));
        // Company is free, but Address below it is now locked by another user, which blocks only
        // the recursive lock.
        assertFalse(canLock(example.companyItem, true));
    }

    @Test
    public void whatCanBeNeitherLockedNorUnlocked() {
        DTreeItemImpl draft = new DTreeItemImpl();
        // The draft is in no resource, so it can be neither locked nor unlocked even though
        // nothing holds it.
        assertFalse(canLock(draft));
        lock(draft).lock();
        assertFalse(canUnlock(draft));
        lock(example.person).lock();
        // The tree and a model element are not tree items, so both give false whatever their lock.
        assertFalse(canLock(example.tree) || canUnlock(example.person));
        // At this point personItem is free, so its own tester would say true; asked under the
        // unlock tester's property name, the lock tester says false.
        assertFalse(new DTreeElementLockPropertyTester().test(example.personItem, "isDTreeElementUnlocked", new Object[0], true));
        lock(example.personItem).lock();
        assertFalse(new DTreeElementUnlockPropertyTester().test(example.personItem, "isDTreeElementLocked", new Object[0], true));
    }
}
