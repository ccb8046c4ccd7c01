package com.belmemex.core.log;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * <p><b>Description:</b>
 * Class <code>Logger</code> implements a simple Log-interface wrapper.
 * </p>
 *
 */
public class Logger implements Log {

    /**
     * Loggers are cached per identifier. Weak keys let an entry be dropped once its key string is
     * no longer strongly referenced elsewhere. The map is synchronized, so the first lookup
     * below is safe without the lock.
     */
    private static Map sLoggers = Collections.synchronizedMap(new WeakHashMap());

    private Log fLog = null;

    /**
     * A null class maps to the empty identifier.
     */
    public static Logger getLogger(Class clazz) {
        if(clazz == null) {
            return getLogger("");
        }
        return getLogger(clazz.getName());
    }

    /**
     * Returns one shared wrapper per identifier, treating null as the empty string.
     */
    public static Logger getLogger(String identifier) {
        if(identifier == null) {
            identifier = "";
        }
        Logger logger = (Logger)sLoggers.get(identifier);
        if(logger == null) {
            synchronized(sLoggers) {
                // Rechecked under the lock so that concurrent callers create and store only one
                // Logger per identifier.
                logger = (Logger)sLoggers.get(identifier);
                if(logger == null) {
                    logger = new Logger(identifier);
                    sLoggers.put(identifier, logger);
                }
            }
        }
        return logger;
    }

    private Logger(String identifier) {
        super();
        // The underlying Log is resolved once here, so later changes to the LogService setup do
        // not reach an existing Logger.
        fLog = LogService.getLog(identifier);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#debug(java.lang.String, java.lang.Throwable)
     */
    public void debug(String message, Throwable throwable) {
        fLog.debug(message, throwable);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#debug(java.lang.String)
     */
    public void debug(String message) {
        fLog.debug(message);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#error(java.lang.String, java.lang.Throwable)
     */
    public void error(String message, Throwable throwable) {
        fLog.error(message, throwable);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#error(java.lang.String)
     */
    public void error(String message) {
        fLog.error(message);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#fatal(java.lang.String, java.lang.Throwable)
     */
    public void fatal(String message, Throwable throwable) {
        fLog.fatal(message, throwable);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#fatal(java.lang.String)
     */
    public void fatal(String message) {
        fLog.fatal(message);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#info(java.lang.String, java.lang.Throwable)
     */
    public void info(String message, Throwable throwable) {
        fLog.info(message, throwable);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#info(java.lang.String)
     */
    public void info(String message) {
        fLog.info(message);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#isDebugEnabled()
     */
    public boolean isDebugEnabled() {
        return fLog.isDebugEnabled();
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#isInfoEnabled()
     */
    public boolean isInfoEnabled() {
        return fLog.isInfoEnabled();
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#isErrorEnabled()
     */
    public boolean isErrorEnabled() {
        return fLog.isErrorEnabled();
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#isWarnEnabled()
     */
    public boolean isWarnEnabled() {
        return fLog.isWarnEnabled();
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#warn(java.lang.String, java.lang.Throwable)
     */
    public void warn(String message, Throwable throwable) {
        fLog.warn(message, throwable);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#warn(java.lang.String)
     */
    public void warn(String message) {
        fLog.warn(message);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#getLevel()
     */
    public String getLevel() {
        return fLog.getLevel();
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#setLevel(java.lang.String)
     */
    public void setLevel(String level) {
        fLog.setLevel(level);
    }
}
