package com.belmemex.core.thread.pool;

import java.util.EventObject;

/**
 * This class will be fired after a <code>Worker</code> has done its work.
 */
public class WorkerEvent extends EventObject {

    protected Worker worker = null;
    protected Object data = null;

    /**
     * The source is the ThreadPool. data stays null with this constructor.
     */
    public WorkerEvent(Object source, Worker worker) {
        super(source);
        this.worker = worker;
    }

    public WorkerEvent(Object source, Worker worker, Object data) {
        this(source, worker);
        this.data = data;
    }

    public Worker getWorker() {
        return(worker);
    }

    public Object getData() {
        return(data);
    }
}
