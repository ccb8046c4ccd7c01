package com.belmemex.core.thread.pool;

import com.belmemex.core.exception.ApplicationException;

/**
 * This exception is thrown if no more worker threads are available.
 */
public class NoMoreWorkerThreadsException extends ApplicationException {
    /**
     * Thrown by ThreadPool when no idle thread is waiting and the allowance for additional threads
     * is used up. Keep this value fixed so serialized instances stay readable.
     */
    private static final long serialVersionUID = -1645287684292346556L;

    /**
     * Constructs a new <code>NoMoreWorkerThreadsException</code> with no
     * detail message.
     */
    public NoMoreWorkerThreadsException() {
        // Every constructor only forwards to ApplicationException.
        super();
    }

    /**
     * Constructs a new <code>NoMoreWorkerThreadsException</code> with the
     * specified detail message.
     * @param message the detail message. The detail message is saved for
     * later retrieval by the <code>getMessage()</code> method.
     */
    public NoMoreWorkerThreadsException(String message) {
        super(message);
    }

    /**
     * Constructs a new <code>NoMoreWorkerThreadsException</code> with the
     * specified cause.
     * @param t the cause. The cause is saved for
     * later retrieval by the <code>getCause()</code> method.
     */
    public NoMoreWorkerThreadsException(Throwable t) {
        super(t);
    }

    /**
     * Constructs a new <code>NoMoreWorkerThreadsException</code> with the
     * specified detail message and cause.
     * @param message the detail message. The detail message is saved for
     * later retrieval by the <code>getMessage()</code> method.
     * @param t the cause. The cause is saved for
     * later retrieval by the <code>getCause()</code> method.
     */
    public NoMoreWorkerThreadsException(String message, Throwable t) {
        super(message, t);
    }
}
