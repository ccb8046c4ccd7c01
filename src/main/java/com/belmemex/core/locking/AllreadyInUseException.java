package com.belmemex.core.locking;

import com.belmemex.core.exception.ApplicationException;

/**
 * Thrown by LockObjectProvider.getSingelLockObject when a key already holds an exclusive lock, so
 * callers can tell a busy key apart from other application failures.
 */
public class AllreadyInUseException extends ApplicationException {

    private static final long serialVersionUID = -1645287684292346556L;

    /**
     * Create an application exception without message or linked
     * related cause.
     */
    public AllreadyInUseException() {
        super();
    }

    /**
     * Create an application exception with given message and without
     * linked related cause.
     * @param message exception message
     */
    public AllreadyInUseException(String message) {
        super(message);
    }

    /**
     * Create an application exception without message and with
     * linked related cause.
     * @param cause related initial exception
     */
    public AllreadyInUseException(Throwable cause) {
        super(cause);
    }

    /**
     * Create an application exception with given message and with
     * linked related cause.
     * @param message exception message
     * @param cause related initial exception
     */
    public AllreadyInUseException(String message, Throwable cause) {
        super(message, cause);
    }
}
