// Stand-in for CDO: the write lock of one object.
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

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    /** What the repository reports when another user takes or gives back this lock. */
    public void setLockedByOthers(boolean lockedByOthers) {
        this.lockedByOthers = lockedByOthers;
    }
}
