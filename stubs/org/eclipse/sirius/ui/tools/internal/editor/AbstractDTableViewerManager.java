// Stand-in for Sirius.
package org.eclipse.sirius.ui.tools.internal.editor;

public class AbstractDTableViewerManager {
    private final AbstractDTreeViewer treeViewer;

    public AbstractDTableViewerManager(AbstractDTreeViewer treeViewer) {
        this.treeViewer = treeViewer;
    }

    public AbstractDTreeViewer getTreeViewer() {
        return treeViewer;
    }
}
