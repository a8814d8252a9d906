/*
 * Registers, for each session Sirius reports as added, a new DTreeElementUILockManagment for that
 * session as a listener of the permission authority of the session resource's resource set, so the
 * authority's lock and release notifications reach it.
 */
package fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.lock;

import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.ecore.extender.business.api.permission.PermissionAuthorityRegistry;

/**
 * Starts the tree lock refresh of each session that opens.
 */
public class DTreeLockSessionListener implements SessionManagerListener {

    @Override
    public void notifyAddSession(Session session) {
        PermissionAuthorityRegistry.getDefault()
                .getPermissionAuthority(session.getSessionResource().getResourceSet())
                .addAuthorityListener(new DTreeElementUILockManagment(session));
    }
}
