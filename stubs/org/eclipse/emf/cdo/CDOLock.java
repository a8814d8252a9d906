// Stand-in for CDO.
package org.eclipse.emf.cdo;

public class CDOLock {
    private boolean locked;

    private boolean lockedByOthers;

    public boolean isLocked() {
        return locked;
    }

    public boolean isLockedByOthers() {
        return lockedByOthers;
    }

    /**
     * Only sets a flag; CDO asks the repository for the lock.
     */
    public void lock() {
        locked = true;
    }

    public void setLockedByOthers(boolean lockedByOthers) {
        this.lockedByOthers = lockedByOthers;
    }
}
