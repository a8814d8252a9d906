// Stand-in for Sirius.
package org.eclipse.sirius.ui.business.api.dialect;

public interface DialectEditor {
}
