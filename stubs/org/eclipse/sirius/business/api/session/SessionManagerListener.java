// Stand-in for Sirius: how Sirius tells a plug-in of each session that opens.
package org.eclipse.sirius.business.api.session;

public interface SessionManagerListener {
    void notifyAddSession(Session newSession);
}
