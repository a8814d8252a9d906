// Stand-in for Sirius.
package org.eclipse.sirius.ecore.extender.business.api.permission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A class here that only relays to listeners; Sirius's interface also decides what can be edited.
 */
public class IPermissionAuthority {
    private final List<IAuthorityListener> listeners = new ArrayList<>();

    public void addAuthorityListener(IAuthorityListener listener) {
        listeners.add(listener);
    }

    public void notifyLock(Collection<EObject> instances) {
        listeners.forEach(listener -> listener.notifyIsLocked(instances));
    }

    public void notifyUnlock(Collection<EObject> instances) {
        listeners.forEach(listener -> listener.notifyIsReleased(instances));
    }
}
