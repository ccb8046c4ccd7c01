package com.belmemex.core.locking;

import java.util.Map;

/**
 * Callback that a LockService runs while it holds the exclusive lock for a key.
 */
public interface LockHandler {

    /**
     * @param datas the data handed to LockService.execute
     * @return Object the result that execute returns
     * @throws Exception
     */
    public Object doSingleSynch(Map datas) throws Exception;
}
