package com.belmemex.core.thread.pool;

/**
 * A worker can be used as prototype class for new object that starts
 * a new task in the <code>ThreadPool</code>. A <code>ThreadPool</code>
 * consists of several <code>Worker</code>. You just have to add a new
 * <code>Worker</code> class.
 */
public interface Worker {

    /**
     * These constants take Thread's values: 1 to 10, normal 5.
     */
    int MAX_PRIORITY = Thread.MAX_PRIORITY;
    int MIN_PRIORITY = Thread.MIN_PRIORITY;
    int NORMAL_PRIORITY = Thread.NORM_PRIORITY;
    
    /**
     * Will be called in a worker thread.
     */
    void run(Object data, Worker worker);

    /**
     * Set the priority of a running worker thread
     */
	void setPriority(int value);
	
	int getPriority();
}
