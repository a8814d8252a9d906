// Stand-in for CDO.
package org.eclipse.emf.cdo.util;

import org.eclipse.emf.cdo.CDOObject;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EObject;

public final class CDOUtil {
    public static CDOObject getCDOObject(EObject object) {
        for (Adapter adapter : object.eAdapters()) {
            if (adapter instanceof CDOObject) {
                return (CDOObject) adapter;
            }
        }
        // Attaches a new adapter; a native CDO object is its own CDOObject.
        CDOObject cdoObject = new CDOObject();
        object.eAdapters().add(cdoObject);
        return cdoObject;
    }
}
