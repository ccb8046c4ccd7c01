package com.belmemex.core.thread.pool;

/**
 * All <code>Worker</code> that implements this interface will run in
 * a background thread. (The used background thread will depend on the
 * management code. In most cases the caller is unaware of this
 * decision!)<br>
 *
 * A call back pattern is implemented that notifies the caller
 * that the background process is completed. It does this by calling
 * the <code>doSynchron</code> method in the Swing event dispatch thread
 * and waiting until it has returned.
 */
public interface SwingCoWorker {

    /**
     * Will be called in a background thread.
     *
     * @return all data that was produced
     */
    public Object doAsynchron();

    /**
     * Will be called in the Swing event dispatch thread when
     * <code>doAsynchron</code> has done its work.
     *
     * @param data will be all data that was produced by
     * <code>doAsynchron</code>
     */
    public void doSynchron(Object data);
}
