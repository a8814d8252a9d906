// Stand-in for Sirius.
package org.eclipse.sirius.ui.business.api.session;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.sirius.tree.DTree;
import org.eclipse.sirius.ui.business.api.dialect.DialectEditor;

public class IEditingSession {
    private final Map<DTree, DialectEditor> editors = new HashMap<>();

    public void attachEditor(DTree representation, DialectEditor editor) {
        editors.put(representation, editor);
    }

    public DialectEditor getEditor(DTree representation) {
        return editors.get(representation);
    }
}
