/*
 * Runs on the UI thread to repaint the tree items whose lock status changed. For each editor it
 * checks that the editing domain still has a command stack and that a viewer exists. It then uses
 * the viewer's DTree input as the key into the per-tree map and passes the matching elements to
 * refreshUIParts, which finds the SWT item of each element and refreshes it. The editor set and
 * map come from DTreeElementUILockManagment and are only read here.
 */
package fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.lock;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.eclipse.emf.cdo.util.CDOUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.spi.cdo.FSMUtil;
import org.eclipse.sirius.tree.DTree;
import org.eclipse.sirius.tree.DTreeElement;
import org.eclipse.sirius.ui.tools.internal.editor.AbstractDTreeEditor;
import org.eclipse.sirius.ui.tools.internal.editor.AbstractDTreeViewer;
import org.eclipse.sirius.ui.tools.internal.util.ItemSearcher;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;

public class DTreeElementUILockRefresher implements Runnable {

    private Set<AbstractDTreeEditor> abstractDTreeEditors;

    private Map<DTree, Set<DTreeElement>> dTreeElementsSplitedByDTree;

    /**
     * Constructor.
     *
     * @param abstractDTreeEditors
     * @param dTreeElementsSplitedByDTree
     */
    public DTreeElementUILockRefresher(Set<AbstractDTreeEditor> abstractDTreeEditors,
            Map<DTree, Set<DTreeElement>> dTreeElementsSplitedByDTree) {
        this.abstractDTreeEditors = abstractDTreeEditors;
        this.dTreeElementsSplitedByDTree = dTreeElementsSplitedByDTree;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        for (AbstractDTreeEditor abstractDTreeEditor : abstractDTreeEditors) {
            // An editor whose editing domain or command stack is null is treated as disposed and
            // skipped.
            boolean editingDomainIsNotDisposed = Optional.ofNullable(abstractDTreeEditor.getEditingDomain())
                    .map(EditingDomain::getCommandStack).isPresent();
            if (editingDomainIsNotDisposed && abstractDTreeEditor.getViewer() != null) {
                Object input = abstractDTreeEditor.getViewer().getInput();
                // The map is keyed by DTree, so an editor whose input is not a DTree, or whose
                // tree has no entry, gets no refresh.
                if (input instanceof DTree) {
                    Set<DTreeElement> currentDTreeElementsToChangeUILockStatus = dTreeElementsSplitedByDTree
                            .get(input);
                    if (currentDTreeElementsToChangeUILockStatus != null
                            && !currentDTreeElementsToChangeUILockStatus.isEmpty()) {
                        refreshUIParts(currentDTreeElementsToChangeUILockStatus, abstractDTreeEditor);
                    }
                }
            }

        }
    }

    /**
     * Returns early when the editor, its table viewer or its tree viewer is null, because there is
     * then no widget to update.
     */
    private void refreshUIParts(Set<DTreeElement> currentDTreeElementsToChangeUILockStatus,
            AbstractDTreeEditor treeEditor) {
        if (treeEditor == null || treeEditor.getTableViewer() == null
                || treeEditor.getTableViewer().getTreeViewer() == null) {
            return;
        }
        AbstractDTreeViewer treeViewer = treeEditor.getTableViewer().getTreeViewer();

        Tree tree = treeViewer.getTree();
        for (DTreeElement dTreeElement : currentDTreeElementsToChangeUILockStatus) {
            // Elements without a target, or whose target is a transient CDO object, are skipped.
            if (dTreeElement != null && dTreeElement.getTarget() != null
                    && !FSMUtil.isTransient(CDOUtil.getCDOObject(dTreeElement.getTarget()))) {
                ItemSearcher treeItemSearcher = new ItemSearcher(tree, dTreeElement);
                // run is called directly, so the search finishes on this thread before its result
                // is read.
                treeItemSearcher.run();
                Item item = (Item) treeItemSearcher.getResult();
                // The search result is null when no item shows the element; null or disposed items
                // are skipped so refreshItem only touches live widgets.
                if (item != null && !item.isDisposed()) {
                    treeViewer.refreshItem(item, dTreeElement);
                }
            }
        }
    }
}
