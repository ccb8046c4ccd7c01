package com.belmemex.core.thread.pool;

import com.belmemex.core.log.Log;
import com.belmemex.core.log.LogService;

import javax.swing.SwingUtilities;

/**
 * Adapts between the <code>Worker</code> interface with its <code>run</code>
 * method and the <code>SwingCoWorker</code> interface and its
 * <code>doAsynchron</code>, <code>doSynchron</code>
 * methods.<br>
 *
 * An adapted thread pool might look like this:
 * <pre>
 *  protected static ThreadPool threadPool = ThreadPool.getInstance();
 *  protected static Class worker = new SwingWorkerAdapter().getClass();
 *
 *  try {
 *      threadPool.addWorkerPool(4, worker, 0);
 *  } catch (Exception e) {
 *  }
 * </pre>
 */
public class SwingWorkerAdapter implements Worker, Runnable {

    /** shared logger instance */
    private static final Log logger = LogService.getLog(SwingWorkerAdapter.class);

    private SwingCoWorker coWorker;
    private Object status;
    private int priority;

    /**
     * Runs on the Swing event dispatch thread and hands doAsynchron's result to doSynchron. Its
     * exceptions are logged and do not reach the worker thread.
     */
    public void run() {
        try {
            coWorker.doSynchron(status);
        } catch(Exception e) {
            logger.error("run()", e);
        }
    }

    /**
     * Data that is not a SwingCoWorker is ignored. If doAsynchron throws, doSynchron is still
     * called, with null.
     */
    public void run(Object data, Worker worker) {
        if (data instanceof SwingCoWorker) {
            try {
                coWorker = (SwingCoWorker)data;
                // execute async part of work
                status = coWorker.doAsynchron();
            } catch(Exception e) {
                logger.error("run(Object)", e);
                status = null;
            }
            // invokeAndWait blocks the worker thread until doSynchron returns. The thread
            // therefore goes back to the pool only after the callback. An interruption or callback
            // failure is logged.
            try {
            // (...) and run the sync part in the Swing event dispatch thread, waiting for it
           	    SwingUtilities.invokeAndWait(this);
            } catch (Exception e) {
                logger.error("run(Object)", e);
            }
        }
    }

    public int getPriority() {
    	return priority;
    }
    
    public void setPriority(int value) {
    	priority = value;
    }
}
