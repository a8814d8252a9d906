// Stand-in for Sirius: an editor of a representation.
package org.eclipse.sirius.ui.business.api.dialect;

public interface DialectEditor {
}
