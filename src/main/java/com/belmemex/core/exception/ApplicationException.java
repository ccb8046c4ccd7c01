package com.belmemex.core.exception;

/**
 * <p><b>Description:</b>
 * Class <code>ApplicationException</code> is the checked base exception of
 * the belmemex application exceptions.</p>
 *
 */
public class ApplicationException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Create an application exception without message or linked
     * related cause.
     */
    public ApplicationException() {
        super();
    }

    /**
     * Create an application exception with given message.
     * @param message exception message
     */
    public ApplicationException(String message) {
        super(message);
    }

    /**
     * Create an application exception with linked related cause.
     * @param cause related initial exception
     */
    public ApplicationException(Throwable cause) {
        super(cause);
    }

    /**
     * Create an application exception with given message and linked
     * related cause.
     * @param message exception message
     * @param cause related initial exception
     */
    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
