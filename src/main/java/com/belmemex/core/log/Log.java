package com.belmemex.core.log;

/**
 * <p><b>Description:</b>
 * Interface <code>Log</code> is the logging interface that
 * LogService hands out for an identifier.</p>
 *
 */
public interface Log {

    public void debug(String message);

    public void debug(String message, Throwable throwable);

    public void info(String message);

    public void info(String message, Throwable throwable);

    public void warn(String message);

    public void warn(String message, Throwable throwable);

    public void error(String message);

    public void error(String message, Throwable throwable);

    public void fatal(String message);

    public void fatal(String message, Throwable throwable);

    public boolean isDebugEnabled();

    public boolean isInfoEnabled();

    public boolean isWarnEnabled();

    public boolean isErrorEnabled();

    /**
     * @return the name of the level in force, e.g. "INFO"
     */
    public String getLevel();

    /**
     * @param level level name, e.g. "DEBUG"
     */
    public void setLevel(String level);
}
