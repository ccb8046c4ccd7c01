/*
 * Runs a handler under an exclusive per-key claim taken from LockObjectProvider; a key already
 * claimed makes the call fail with AllreadyInUseException instead of waiting.
 */
package com.belmemex.core.locking;

import java.util.Map;

public class LockServiceBelmemex implements LockService {

    /**
     * @see com.belmemex.core.locking.LockService#execute(java.util.Map, com.belmemex.core.locking.LockHandler, java.lang.String)
     */
    public Object execute(Map datas, LockHandler handler, String key)
    throws Exception, AllreadyInUseException {

        if(key == null) {
            throw new IllegalArgumentException("Argument 'lockName' could not be null!");
        }

        if(handler == null) {
            throw new IllegalArgumentException("Argument 'handler' could not be null!");
        }

        Object returnValue = null;

        // need to get exclusive lock
        Object lock = LockObjectProvider.getSingelLockObject(key);
        // The claim is taken before the try, so a failed claim never reaches removeLock and frees
        // another caller's key; the finally frees it even when the handler throws.
        try {
            synchronized (lock) {
                returnValue = handler.doSingleSynch(datas);
            }
        }
        finally {
            LockObjectProvider.removeLock(key);
        }

        return returnValue;
    }
}
