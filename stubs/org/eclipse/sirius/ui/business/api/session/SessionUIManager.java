// Stand-in for Sirius.
package org.eclipse.sirius.ui.business.api.session;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.sirius.business.api.session.Session;

public class SessionUIManager {
    public static final SessionUIManager INSTANCE = new SessionUIManager();

    private final Map<Session, IEditingSession> uiSessions = new HashMap<>();

    public IEditingSession getUISession(Session session) {
        return uiSessions.get(session);
    }

    public IEditingSession getOrCreateUISession(Session session) {
        return uiSessions.computeIfAbsent(session, key -> new IEditingSession());
    }
}
