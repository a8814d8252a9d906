// Stand-in for Sirius: finds the item of a tree, at any depth, that shows an element.
package org.eclipse.sirius.ui.tools.internal.util;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class ItemSearcher {
    private final Tree tree;

    private final Object element;

    private TreeItem result;

    public ItemSearcher(Tree tree, Object element) {
        this.tree = tree;
        this.element = element;
    }

    public void run() {
        search(tree.getItems());
    }

    private void search(TreeItem[] items) {
        for (int i = 0; i < items.length && result == null; i++) {
            if (items[i].getData() == element) {
                result = items[i];
            } else {
                search(items[i].getItems());
            }
        }
    }

    public Object getResult() {
        return result;
    }
}
