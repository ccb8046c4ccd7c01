package com.belmemex.core.locking;

import java.util.Map;

/**
 * Runs a handler while holding the exclusive lock for a key.
 */
public interface LockService {

    /**
     * @param datas
     * @param handler
     * @param key
     * @return Object
     * @throws Exception
     * @throws AllreadyInUseException
     */
    public Object execute(Map datas, LockHandler handler, String key)
                throws Exception, AllreadyInUseException;
}
