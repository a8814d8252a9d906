// Stand-in for Sirius.
package org.eclipse.sirius.ecore.extender.business.api.permission;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

public interface IAuthorityListener {
    void notifyIsLocked(EObject instance);

    void notifyIsLocked(Collection<EObject> instances);

    void notifyIsReleased(EObject instance);

    void notifyIsReleased(Collection<EObject> instances);
}
