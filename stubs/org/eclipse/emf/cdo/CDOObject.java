// Stand-in for CDO.
package org.eclipse.emf.cdo;

import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * An adapter here; in CDO, CDOObject is an EObject.
 */
public class CDOObject extends AdapterImpl {
    private final CDOLock writeLock = new CDOLock();

    public CDOLock cdoWriteLock() {
        return writeLock;
    }
}
