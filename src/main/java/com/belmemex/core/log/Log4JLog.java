/*
 * Sets up log4j and wraps one log4j category per logger. The four-argument constructor configures
 * log4j, either from a properties file (watched, loaded once, or left to log4j's own bundle
 * lookup) or from a generated configuration writing to the console or a file. LogService keeps
 * that instance and calls getLog for each identifier, which builds a one-argument instance around
 * Category.getInstance. Each logging and query method then delegates to that category.
 */
package com.belmemex.core.log;

import com.belmemex.core.util.StringUtilities;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;

class Log4JLog extends Log4JLogAccessor implements Log {

    /**
     * Used when the watch value is missing or not a number.
     */
    final private static long DEFAULT_WATCH_MILLIS = 60000;
    /**
     * Lower bound for a positive watch interval.
     */
    final private static long MIN_WATCH_MILLIS = 15000;

    /**
     * Set only by the identifier constructor; the configuring instance leaves it null and serves
     * only as a factory through getLog.
     */
    private Category fCategory;

    /**
     * Throws IllegalArgumentException when log4j is not loadable, a named configuration cannot be
     * loaded, or neither a configuration nor a log file is given; LogService catches any failure
     * here and falls back to ConsoleLog. A configuration file takes precedence over the log file
     * when both are set.
     */
    public Log4JLog(String logFile, String propetiesFile, String watchString, Integer logLevelInteger) throws IllegalArgumentException {
        super();
        String fileAccess = null;
        long watchMillis = 0;

        try {
            // try if logging is available (requires log4j.jar in classpath)
            Class.forName("org.apache.log4j.PropertyConfigurator");
        }
        catch (Throwable t) {
            throw new IllegalArgumentException("can not initiate log4j, log4j.jar is not in classpath");
        }

        if(propetiesFile != null) {
            // take properties file to get log4j configuration
            try {
                File file = new File(propetiesFile);
                // A path naming a readable file is used directly; anything else is treated below
                // as a resource name.
                if(file.isFile() && file.canRead()) {
                    fileAccess = propetiesFile;
                }
            }
            catch(Exception e) {
            }

            if(fileAccess != null) {
                try {
                    // Examples: null or "abc" gives 60000, "0" or "-1" configures once without
                    // watching, "5000" is raised to 15000, and "30000" is kept.
                    watchMillis = Long.parseLong(watchString);
                }
                catch(Throwable t) {
                    watchMillis = DEFAULT_WATCH_MILLIS;
                }

                if (watchMillis <= 0) {
                    // configure
                    PropertyConfigurator.configure(fileAccess);
                }
                else {
                    if (watchMillis < MIN_WATCH_MILLIS) {
                        // increase watch interval
                        watchMillis = MIN_WATCH_MILLIS;
                    }
                    // log4j rereads the file when it changes, checking at this interval.
                    PropertyConfigurator.configureAndWatch(fileAccess, watchMillis);
                }
            }
            else {
                try {
                    // getBundle throws when nothing is found, so only a found bundle returns early
                    // and the stream search runs otherwise.
                    if(ResourceBundle.getBundle(propetiesFile) != null) {
                        // found as resource bundle, as required initiated by log4j system
                        return;
                    }
                }
                catch (Throwable t) {
                }

                InputStream is = null;
                try {
                    is = ClassLoader.getSystemResourceAsStream(propetiesFile);
                    // Four lookups are tried in order: system class loader, this class, then both
                    // again with a leading slash.
                    if(is == null) {
                        is = this.getClass().getResourceAsStream(propetiesFile);
                    }
                    if(is == null) {
                        is = ClassLoader.getSystemResourceAsStream("/" + propetiesFile);
                    }
                    if(is == null) {
                        is = this.getClass().getResourceAsStream("/" + propetiesFile);
                    }
                    Properties props = new Properties();
                    // If every lookup failed, is is null and load throws, which the catch below
                    // turns into IllegalArgumentException.
                    props.load(is);
                    // Substitution runs only when the system.log.dir system property is set.
                    String systemLogDir = System.getProperty(LogService.SYSTEM_LOG_DIR);
                    if(systemLogDir != null) {
                        String value = null;
                        Iterator iter = props.entrySet().iterator();
                        while(iter.hasNext()) {
                            Map.Entry element = (Map.Entry) iter.next();
                            // Only keys ending in ".File" are rewritten, e.g.
                            // "${system.log.dir}/app.log" becomes "logs/app.log" when the property
                            // is "logs".
                            if(element.getKey().toString().endsWith(".File")) {
                                value = element.getValue().toString();
                                // A value starting with the placeholder still passes, since the
                                // property name sits two characters in, after "${".
                                if(value.indexOf(LogService.SYSTEM_LOG_DIR) > 0) {
                                    value = StringUtilities.replace(value,
                                                               "${" + LogService.SYSTEM_LOG_DIR + "}",
                                                               systemLogDir);
                                    // Writing through the entry updates props in place, so
                                    // configure receives the substituted values.
                                    element.setValue(value);
                                }
                            }
                        }
                    }
                    PropertyConfigurator.configure(props);
                }
                catch (Exception e) {
                    throw new IllegalArgumentException(new StringBuffer("can not initiate log4j, can not load file '")
                                                               .append(propetiesFile)
                                                               .append("'").toString());
                }
                finally {
                    // The stream is closed whether or not loading succeeded; close failures are
                    // ignored.
                    if(is != null) {
                        try {
                            is.close();
                        }
                        catch (Throwable tf) {
                        }
                    }
                }
            }
        }
        else if(logFile != null) {
            // define log4j configuration autonom
            Properties p = new Properties();

            // Maps LogService's numeric levels to log4j names; any other number, including
            // LOG_LEVEL_NONE (0), falls back to WARN.
            int level = logLevelInteger.intValue();
            String levelString = null;
            switch (level) {
                case LogService.LOG_LEVEL_FATAL:
                    levelString = "FATAL";
                    break;
                case LogService.LOG_LEVEL_ERROR:
                    levelString = "ERROR";
                    break;
                case LogService.LOG_LEVEL_WARNING:
                    levelString = "WARN";
                    break;
                case LogService.LOG_LEVEL_INFO:
                    levelString = "INFO";
                    break;
                case LogService.LOG_LEVEL_DEBUG:
                    levelString = "DEBUG";
                    break;
                default:
                    levelString = "WARN";
            }

            // initialize
            p.put("log4j.appender.belmemex.layout", "org.apache.log4j.PatternLayout");
            // Pattern gives an ISO-8601 timestamp, the level padded or cut to five characters, the
            // last three parts of the category name, the nested diagnostic context and the
            // message.
            p.put("log4j.appender.belmemex.layout.ConversionPattern", "%d{ISO8601} %-5.5p %c{3} %x - %m%n");
            // Only the com.belmemex category tree gets this appender and level.
            p.put("log4j.category.com.belmemex", levelString + ", belmemex");

            // Only the exact strings "System.out" and "System.err" select the console, and
            // ConsoleAppender takes them as its target; any other value is a file path.
            if ((logFile.equals("System.out")) || (logFile.equals("System.err"))) {
                p.put("log4j.appender.belmemex", "org.apache.log4j.ConsoleAppender");
                p.put("log4j.appender.belmemex.target", logFile);
            }
            else {
                p.put("log4j.appender.belmemex", "org.apache.log4j.FileAppender");
                p.put("log4j.appender.belmemex.File", logFile);
            }
            PropertyConfigurator.configure(p);
        }
        else {
            // Reached when both propetiesFile and logFile are null.
            throw new IllegalArgumentException("can not initiate log4j, neither belmemex.log.conf nor belmemex.log.file specified");
        }
    }

    /**
     * Create a logger object for a give identifier. If identifier is given as
     * an fully qualified class name the logger should display message with
     * class information optionally.
     * @param identifier either fully qualified class name or simple logger name
     */
    public Log4JLog(String identifier) {
        super();
        fCategory = Category.getInstance(identifier);
    }

    /**
     * Each call builds a new wrapper, while log4j returns the same category for the same
     * identifier.
     */
    public Log getLog(String identifier) {
        return new Log4JLog(identifier);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#debug(java.lang.String)
     */
    public void debug(String message) {
        fCategory.debug(message);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#debug(java.lang.String, java.lang.Throwable)
     */
    public void debug(String message, Throwable throwable) {
        fCategory.debug(message, throwable);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#info(java.lang.String)
     */
    public void info(String message) {
        fCategory.info(message);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#info(java.lang.String, java.lang.Throwable)
     */
    public void info(String message, Throwable throwable) {
        fCategory.info(message, throwable);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#warn(java.lang.String)
     */
    public void warn(String message) {
        fCategory.warn(message);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#warn(java.lang.String, java.lang.Throwable)
     */
    public void warn(String message, Throwable throwable) {
        fCategory.warn(message, throwable);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#error(java.lang.String)
     */
    public void error(String message) {
        fCategory.error(message);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#error(java.lang.String, java.lang.Throwable)
     */
    public void error(String message, Throwable throwable) {
        fCategory.error(message, throwable);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#fatal(java.lang.String)
     */
    public void fatal(String message) {
        fCategory.fatal(message);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#fatal(java.lang.String, java.lang.Throwable)
     */
    public void fatal(String message, Throwable throwable) {
        fCategory.fatal(message, throwable);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#isDebugEnabled()
     */
    public boolean isDebugEnabled() {
        return fCategory.isDebugEnabled();
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#isInfoEnabled()
     */
    public boolean isInfoEnabled() {
        return fCategory.isInfoEnabled();
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#isWarnEnabled()
     */
    public boolean isWarnEnabled() {
        // True when the category's effective level is WARN or finer, such as INFO or DEBUG.
        return fCategory.isEnabledFor(Level.WARN);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#isErrorEnabled()
     */
    public boolean isErrorEnabled() {
        return fCategory.isEnabledFor(Level.ERROR);
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#getLevel()
     */
    public String getLevel() {
        // a category without a level of its own inherits it
        return fCategory.getEffectiveLevel().toString();
    }

    /* (non-Javadoc)
     * @see com.belmemex.core.log.Log#setLevel(java.lang.String)
     */
    public void setLevel(String level) {
        // Level.toLevel maps null or unknown names to the WARN given as default, so "verbose" sets
        // WARN.
        fCategory.setLevel(Level.toLevel(level, Level.WARN));
    }
}
