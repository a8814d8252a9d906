// Stand-in for Sirius.
package org.eclipse.sirius.ui.tools.internal.editor;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;

public class AbstractDTreeViewer extends TreeViewer {
    public AbstractDTreeViewer(Composite parent) {
        super(parent);
    }

    public void refreshItem(Item item, Object element) {
        doUpdateItem(item, element);
    }
}
