// Stand-in for CDO.
package org.eclipse.emf.spi.cdo;

import org.eclipse.emf.cdo.CDOObject;
import org.eclipse.emf.ecore.EObject;

public final class FSMUtil {
    public static boolean isTransient(CDOObject object) {
        // Transient here means in no resource; CDO checks the object's state.
        return ((EObject) object.getTarget()).eResource() == null;
    }
}
