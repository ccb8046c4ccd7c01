package com.belmemex.core.thread.pool;

import com.belmemex.core.log.Log;
import com.belmemex.core.log.LogService;

/**
 * Adapts between the <code>Worker</code> interface with its <code>run</code>
 * method and the <code>BasicCoWorker</code> interface and its
 * <code>doAsynchron</code> method.<br>
 *
 * An adapted thread pool might look like this:
 * <pre>
 *  protected static ThreadPool threadPool = ThreadPool.getInstance();
 *  protected static Class worker = new BasicWorkerAdapter().getClass();
 *
 *  try {
 *      threadPool.addWorkerPool(4, worker, 0);
 *  } catch (Exception e) {
 *  }
 * </pre>
 */
public class BasicWorkerAdapter implements Worker {

    /** shared logger instance */
    private static final Log logger = LogService.getLog(BasicWorkerAdapter.class);

    /**
     * Each pool thread owns its own adapter instance, so these fields hold only that thread's last
     * job and result.
     */
    private BasicCoWorker coWorker;
    private Object status;
    private int priority = Worker.NORMAL_PRIORITY;

    public void run(Object data, Worker worker) {
        if (data instanceof BasicCoWorker) {
            // The old priority is restored after the job. The restore sits after the catch, so it
            // also runs when doAsynchron throws an Exception.
            int lastPrio = worker.getPriority();
            try {
                // get desired priority from the coworker
                coWorker = (BasicCoWorker)data;
                worker.setPriority(coWorker.getPriority());
                // execute async part of work
                status = coWorker.doAsynchron();
            } catch(Exception e) {
                // A failed job leaves status null.
                logger.error("run(Object)", e);
                status = null;
            }
            // reset priority of the worker thread again!
            worker.setPriority(lastPrio);        
        }
    }

    public int getPriority() {
       return priority;
    }
    
    /**
     * Called by run on the worker thread, whose priority it sets.
     */
    public void setPriority(int value) {
        priority = value;
        Thread.currentThread().setPriority(value);
    }
}
