// Stand-in for Sirius.
package org.eclipse.sirius.ui.tools.internal.editor;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.sirius.ui.business.api.dialect.DialectEditor;

public abstract class AbstractDTreeEditor implements DialectEditor {
    private final EditingDomain editingDomain;

    private final AbstractDTableViewerManager tableViewer;

    protected AbstractDTreeEditor(EditingDomain editingDomain, AbstractDTreeViewer viewer) {
        this.editingDomain = editingDomain;
        tableViewer = new AbstractDTableViewerManager(viewer);
    }

    public EditingDomain getEditingDomain() {
        return editingDomain;
    }

    public AbstractDTreeViewer getViewer() {
        return tableViewer.getTreeViewer();
    }

    public AbstractDTableViewerManager getTableViewer() {
        return tableViewer;
    }
}
