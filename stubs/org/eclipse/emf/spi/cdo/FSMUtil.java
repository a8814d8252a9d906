// Stand-in for CDO: the state of an object in the repository.
package org.eclipse.emf.spi.cdo;

import org.eclipse.emf.cdo.CDOObject;
import org.eclipse.emf.ecore.EObject;

public final class FSMUtil {
    /** True while the object is in no resource, that is, not stored yet. */
    public static boolean isTransient(CDOObject object) {
        return ((EObject) object.getTarget()).eResource() == null;
    }
}
