package com.belmemex.core.log;

/**
 * <p><b>Description:</b>
 * Class <code>Log4JLogAccessor</code> is the base of log implementations
 * which hand out a logger per identifier.</p>
 *
 */
abstract class Log4JLogAccessor {

    /**
     * Return a logger object for a given identifier. The base implementation
     * returns <code>null</code>.
     * @param identifier either fully qualified class name or simple logger name
     */
    public Log getLog(String identifier) {
        // Subclasses override this. LogService keeps the configured instance and asks it for a log
        // per identifier.
        return null;
    }

}
