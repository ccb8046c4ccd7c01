/*
 * Runs submitted data on background threads, keeping one pool of threads per worker class inside a
 * lazily created singleton. addWorkerPool must register a class before performWork can route data
 * to it. Each pool starts its threads at once, each with its own worker instance, and parks them
 * on a stack. performWork takes an idle thread, or starts an extra one within the allowance, tells
 * listeners, and wakes the thread with the data. The thread runs its worker, tells listeners
 * again, then returns to the stack or exits.
 */
package com.belmemex.core.thread.pool;

import com.belmemex.core.log.Log;
import com.belmemex.core.log.LogService;

import java.util.Hashtable;
import java.util.Stack;

import javax.swing.event.EventListenerList;

/**
 * The <code>ThreadPool</code> manages pools of workers, one pool per
 * worker class. This workers should implement the interface
 * <code>Worker</code>.
 */
public class ThreadPool {

    /** shared logger instance */
    private static final Log logger = LogService.getLog(ThreadPool.class);
    private static ThreadPool instance = null;

    /**
     * The waiting stack's monitor guards the stack and both extra-thread counters, which
     * performWork and finishing threads both change.
     */
    class Pool {
        class WorkerThread extends Thread {
            private Worker worker;
            private int nr = -1;
            private Object data;
            private boolean isPoolWorker = false;

            WorkerThread(String title, int newNr, Worker newWorker, boolean poolWorker) {
                super(title + newNr);
                nr = newNr;
                worker = newWorker;
                data = null;
                isPoolWorker = poolWorker;
            }

            synchronized void wake(Object newData) {
                data = newData;
                if (logger.isDebugEnabled()) {
                    setName(WORKER + nr + ": " + data.getClass().getName() + " - " + data.toString());
                }
                notify();
            }

            /**
             * Synchronized for the whole loop, so wake can set data only while this thread is
             * inside wait; a wake that follows _push takes effect once the thread waits again.
             */
            public synchronized void run() {
                boolean stop = false;
                while (!stop) {
                    // Checking data before waiting catches a wake that came before the thread
                    // first reached wait(). Without this check the notify would be lost. A wakeup
                    // without data waits again.
                    while (data == null) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            logger.error("run()", e);
                            continue;
                        }
                    }
                    // The worker gets itself as the second argument, which is how the adapters
                    // reach setPriority.
                    worker.run(data, worker);
                    ThreadPool.getInstance().fireAfterRunWorkerEvent(this, worker, data);
                    data = null;
                    // _push returns false for extra threads and for surplus pool threads, which
                    // ends the loop and the thread.
                    stop = ! _push(this);
                }
            }

            public boolean isPoolWorker() {
                return(isPoolWorker);
            }
        }

        /**
         * Number of pool threads started up front, and the most that stay idle on the stack.
         */
        private int max;
        /**
         * Last in, first out, so the most recently returned thread is reused first.
         */
        private Stack waiting;
        private Class workerClass;
        private static final String WORKER = "Worker#";
        private int additionalWorkers = 0;
        private int maxAdditionalWorkers = 0;

        /**
         * The worker class needs a public no-argument constructor; if one instance fails, the
         * exception escapes and threads already started keep waiting.
         */
        public Pool(int newMax, Class newWorkerClass, int maxAdditionalWorkers) throws Exception {
            max = newMax;
            waiting = new Stack();
            workerClass = newWorkerClass;
            this.maxAdditionalWorkers = maxAdditionalWorkers;

            Worker newWorker;
            WorkerThread w;

            for (int i = 0; i < max; i++) {
                newWorker = (Worker) workerClass.newInstance();
                w = new WorkerThread(WORKER, i, newWorker, true);
                w.start();
                waiting.push(w);
            }
        }

        /**
         * The stack lock is held only while a thread is chosen, so listener callbacks and wake run
         * outside it.
         */
        public void performWork(Object data) 
        throws InstantiationException, NoMoreWorkerThreadsException {
            WorkerThread w = null;
            synchronized (waiting) {
                if (waiting.empty()) {
                    // With maxAdditionalWorkers 2, additional threads 1 and 2 start, and the third
                    // request throws.
                    if (additionalWorkers >= maxAdditionalWorkers) {
                    	throw new NoMoreWorkerThreadsException("No more workers available!"); 				
                    }

                    try {
                        Worker worker = (Worker) workerClass.newInstance();
                        // Extra threads get number -1 and are marked as non-pool, so _push never
                        // puts them on the stack.
                        w = new WorkerThread("additional Worker: " + worker.toString(), -1, worker, false);
                        w.start();
                        additionalWorkers++;
                    } catch (Exception e) {
                        logger.error("performWork(Object)", e);
                        throw new InstantiationException("Problem creating instance of Worker.class: " + e.getMessage());
                    }
                } else {
                    w = (WorkerThread)waiting.pop();
                }
            }

            ThreadPool.instance.fireThreadPoolEvent(w, workerClass, data);
            w.wake(data);
        }

        /**
         * Called by a thread after each job; true keeps it looping.
         */
        private boolean _push(WorkerThread w) {
            boolean stayAround = false;

            synchronized (waiting) {
                if (!w.isPoolWorker()) {
                    // additionalWorkers never drops. Instead, each finished additional thread
                    // raises the allowance by one and exits.
                    maxAdditionalWorkers++;
                } else if (waiting.size() < max) {
                    // At most max pool threads stay idle. A surplus thread returns false and exits.
                    stayAround = true;
                    waiting.push(w);
                }
            }
            return stayAround;
        }
    }

    /**
     * Shared by all pools, since there is a single ThreadPool.
     */
    protected EventListenerList listenerList = new EventListenerList();

    protected ThreadPool() {
    }

    public void addThreadPoolListener(ThreadPoolListener l) {
        listenerList.add(ThreadPoolListener.class, l);
    }

    public void removeThreadPoolListener(ThreadPoolListener l) {
        listenerList.remove(ThreadPoolListener.class, l);
    }

    /**
     * Runs on the thread that called performWork, before the worker thread is woken.
     */
    public void fireThreadPoolEvent(Thread t, Class w, Object o) {
        ThreadPoolEvent e = new ThreadPoolEvent(instance, t, w, o);

        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -=2) {
            // The list holds class and listener pairs, so with two listeners the array has length
            // 4 and i visits 2 then 0, reading each listener at i+1.
            if (listeners[i] == ThreadPoolListener.class) {
                ((ThreadPoolListener)listeners[i+1]).workerWillBeActivated(e);
            }
        }
    }

    /**
     * Runs on the worker thread after its worker returns and before the thread goes back on the
     * stack.
     */
    public void fireAfterRunWorkerEvent(Thread t, Worker w, Object o) {
        WorkerEvent e = new WorkerEvent(instance, w, o);

        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -=2) {
            if (listeners[i] == ThreadPoolListener.class) {
                ((ThreadPoolListener)listeners[i+1]).afterRunWorker(e);
            }
        }
    }

    private Hashtable workerPool = new Hashtable();

    /**
     * Starts newMax threads immediately; a class already present throws.
     */
    public void addWorkerPool(int newMax, Class newWorkerClass, int maxAdditionalWorkers) throws Exception {
        if (workerPool.containsKey(newWorkerClass)) {
            throw new Exception("WorkerClass already exists");
        }
        workerPool.put(newWorkerClass, new Pool(newMax, newWorkerClass, maxAdditionalWorkers));
    }
 
    /**
     * addWorkerPool must have been called for this class first; otherwise the lookup yields null
     * and the call fails.
     */
    public void performWork(Object o, Class worker) 
    throws InstantiationException, NoMoreWorkerThreadsException {
         ((Pool)workerPool.get(worker)).performWork(o);
    }

    /**
     * Synchronized so that concurrent first calls share the same instance.
     */
    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }

        return instance;
    }
}
