package com.belmemex.core.thread.pool;

/**
 * All <code>Worker</code> that implements this interface will run in
 * a background thread. (The used background thread will depend on the
 * management code. In most cases the caller is unaware of this
 * decision!)
 */
public interface BasicCoWorker {

    /**
     * Will be called in a background thread.
     *
     * @return all data that was produced
     */
	Object doAsynchron();

    /**
     * Sets the priority the worker thread should use while
     * <code>doAsynchron</code> is running.
     */
    void setPriority(int prio);
    
    /**
     * The adapter hands this value to the Worker's setPriority while doAsynchron runs.
     */
    int getPriority();
}
