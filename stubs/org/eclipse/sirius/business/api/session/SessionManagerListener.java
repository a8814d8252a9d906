// Stand-in for Sirius.
package org.eclipse.sirius.business.api.session;

public interface SessionManagerListener {
    void notifyAddSession(Session newSession);
}
