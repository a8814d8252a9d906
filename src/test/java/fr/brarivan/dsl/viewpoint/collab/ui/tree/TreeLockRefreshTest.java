/*
 * Checks that lock reports refresh the labels of open tree editors. A model element locked by
 * another user shows on the item referencing it and disappears on release, and an item reported
 * for itself shows its own lock. An item whose target is in no resource keeps its plain label, and
 * neither an editor of another tree nor one with no editing domain is refreshed. Each test sets a
 * lock state, calls report and then reads the TreeItem text.
 */
package fr.brarivan.dsl.viewpoint.collab.ui.tree;

import static fr.brarivan.dsl.viewpoint.collab.ui.tree.TreeLockExample.lock;
import static org.junit.Assert.assertEquals;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.tree.impl.DTreeImpl;
import org.eclipse.sirius.tree.impl.DTreeItemImpl;
import org.eclipse.sirius.ui.tools.internal.editor.AbstractDTreeEditor;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

public class TreeLockRefreshTest {

    private final TreeLockExample example = new TreeLockExample();

    private static String shown(AbstractDTreeEditor editor, EObject item) {
        // testFindItem gives the widget showing the item; the cast and getText assume it was
        // found, which the expandAll in open makes possible for nested items.
        return ((TreeItem) editor.getViewer().testFindItem(item)).getText();
    }

    @Test
    public void lockAndReleaseRefreshTheItem() {
        AbstractDTreeEditor editor = example.open(example.tree, false);
        lock(example.person).setLockedByOthers(true);
        example.report(true, example.person);
        // The label format is getText's: the target's name, then the target's state after ", ".
        assertEquals("Person, locked by another user", shown(editor, example.personItem));
        lock(example.person).setLockedByOthers(false);
        example.report(false, example.person);
        assertEquals("Person", shown(editor, example.personItem));
    }

    @Test
    public void aTreeItemReportedForItselfIsRefreshed() {
        AbstractDTreeEditor editor = example.open(example.tree, false);
        lock(example.addressItem).lock();
        example.report(true, example.addressItem);
        // The lock is on the item itself, not on its target, so its state follows ", item ".
        assertEquals("Address, item locked by me", shown(editor, example.addressItem));
    }

    @Test
    public void anItemWhoseTargetIsNotStoredIsSkipped() {
        EClass draft = TreeLockExample.eClass("Draft");
        DTreeItemImpl draftItem = TreeLockExample.item(example.tree, draft);
        AbstractDTreeEditor editor = example.open(example.tree, false);
        lock(draft).setLockedByOthers(true);
        lock(draftItem).lock();
        example.report(true, draftItem);
        // Both the item and its target carry locks, yet the label stays plain because the target
        // Draft is in no resource.
        assertEquals("Draft", shown(editor, draftItem));
    }

    @Test
    public void editorsOfAnotherTreeOrDisposedAreLeftAlone() {
        DTreeImpl otherTree = new DTreeImpl();
        DTreeItemImpl otherItem = TreeLockExample.item(otherTree, example.company);
        AbstractDTreeEditor otherEditor = example.open(otherTree, false);
        AbstractDTreeEditor disposedEditor = example.open(example.tree, true);
        lock(example.company).setLockedByOthers(true);
        example.report(true, example.company);
        assertEquals("Company", shown(otherEditor, otherItem));
        // Company is locked by another user, yet both labels stay plain: otherTree's editor is
        // attached only for otherTree, and the editor of example.tree has no editing domain.
        assertEquals("Company", shown(disposedEditor, example.companyItem));
    }
}
