/*
 * Carries the thread about to run, the worker class of its pool and the data it will receive.
 * ThreadPool creates one before waking a thread and passes it to each listener's
 * workerWillBeActivated. The three-argument constructor leaves the data null.
 */
package com.belmemex.core.thread.pool;

import java.util.EventObject;

/**
 * This event is fired before a worker thread of the
 * <code>ThreadPool</code> is activated.
 */
public class ThreadPoolEvent extends EventObject {

    protected Thread thread = null;
    protected Class worker = null;
    protected Object data = null;

    public ThreadPoolEvent(Object source, Thread t, Class worker) {
        super(source);
        this.worker = worker;
        thread = t;
    }

    public ThreadPoolEvent(Object source, Thread t, Class worker, Object data) {
        this(source, t, worker);
        this.data = data;
    }

    public Thread getThread() {
        return(thread);
    }

    public Class getWorker() {
        return(worker);
    }

    public Object getData() {
        return(data);
    }
}
