package com.belmemex.core.log;

import java.lang.reflect.Constructor;
import java.util.ResourceBundle;

/**
 * <p><b>Description:</b>
 * Class <code>LogService</code> implements a logging service which is used by all
 * belmemex logging classes.
 * </p>
 *
 */
public class LogService {

    private static final String PROP_LOG_CLASS = "belmemex.log.class";
    private static final String PROP_LOG_FILE = "belmemex.log.file";
    private static final String PROP_LOG_LEVEL = "belmemex.log.level";
    private static final String PROP_LOG_CONF = "belmemex.log.conf";
    private static final String PROP_LOG_WATCH = "belmemex.log.watch";

    public static final String SYSTEM_LOG_DIR = "system.log.dir";

    /**
     * Higher values mean more output. ConsoleLog prints a message when its level is at least the
     * message's value, so 0 prints nothing and 5 prints everything.
     */
    static final int LOG_LEVEL_DEBUG = 5;
    static final int LOG_LEVEL_INFO = 4;
    static final int LOG_LEVEL_WARNING = 3;
    static final int LOG_LEVEL_ERROR = 2;
    static final int LOG_LEVEL_FATAL = 1;
    static final int LOG_LEVEL_NONE = 0;

    /**
     * Once set, sLog is shared by every identifier, while sLog4JLogAccessor hands out one log per
     * identifier. At most one of the two is ever set.
     */
    private static volatile Log sLog = null;
    private static Object sSyncObj = new Object();
    private static volatile Log4JLogAccessor sLog4JLogAccessor = null;


    private LogService() {
    }

    /**
     * Return an instance of a logger for a given class.
     *
     * @param identifier class to deliver logging service for
     * @return logging interface always available (instance of simple logger to dev/null if require)
     * @see LogService#getLog(String identifier)
     */
    public static Log getLog(Class identifier) {
        return getLog(identifier.getName());
    }

    /**
     * Get a logging interface object for a given identifier (e.g. class or string based name).<br>
     * Belmemex does support to use special logging classes if available.
     * If none in available the system try to find a valid configuration of a log4j
     * based logging system.
     * To configure the log level, log file or logging class please refer to
     * required properties of Belmemex logging services.
     * <p>
     * Finally if no logging is available user will get a simple console log interface,
     * which display all log messages to System.out or System.err.
     * The level if this may be set up easy by several system properties.
     * </p>
     * <p>
     * <u>User defined log class</u><br>
     * You may set your custom log class by system property belmemex.log.class.<br>
     * It have to implement the required logging interfaces of {@link com.belmemex.core.log.Log}.
     * </p>
     * <p>
     * <u>log4j based logging</u><br>
     * You may set a log4j properties file up or use the one defined by Belmemex.
     * <ul>
     * <li>system property: belmemex.log.conf=log4j.properties</li>
     * <li>system property: belmemex.log.conf=/path/to/conf/log4j.properties</li>
     * <li>autoconfigure: belmemex.log.file=System.out</li>
     * <li>autoconfigure: belmemex.log.file=/path/to/foo.log</li>
     * <li>autoconfigure: belmemex.log.level=INFO</li>
     * <li>autoconfigure: belmemex.log.level=3</li>
     * </ul>
     * </p>
     *
     * @param identifier string identifier (anything like class names etc. are allowed)
     * @return logging interface always available (instance of simple logger to dev/null if require)
     */
    public static Log getLog(String identifier) {
        // Fast path without locking. Both fields are assigned only inside the synchronized block
        // below.
        if(sLog != null) {
            return sLog;
        }
        else if(sLog4JLogAccessor != null) {
            return sLog4JLogAccessor.getLog(identifier);
        }

        // lazy init
        synchronized(sSyncObj) {
            // Rechecked under the lock because another thread may have finished setup in the
            // meantime.
            if(sLog != null) {
                return sLog;
            }
            else if(sLog4JLogAccessor != null) {
                return sLog4JLogAccessor.getLog(identifier);
            }

            // lookup system property settings
            String logClass = System.getProperty(PROP_LOG_CLASS);
            String logConf = System.getProperty(PROP_LOG_CONF);
            String logWatch = System.getProperty(PROP_LOG_WATCH);
            String logFile = System.getProperty(PROP_LOG_FILE);
            String logLevelString = System.getProperty(PROP_LOG_LEVEL);

            // An unset property makes parseInt throw, so names are tried next and INFO is used
            // when nothing matches. For example, "warn", "WARNING" and "3" all give 3.
            int logLevel = LOG_LEVEL_NONE;
            try {
                // try to parse as integer
                logLevel = Integer.parseInt(logLevelString);
            }
            catch(Throwable t) {
                // try to parse as log level name
                if("DEBUG".equalsIgnoreCase(logLevelString)) {
                    logLevel = LOG_LEVEL_DEBUG;
                }
                else if("INFO".equalsIgnoreCase(logLevelString)) {
                    logLevel = LOG_LEVEL_INFO;
                }
                else if("WARNING".equalsIgnoreCase(logLevelString)) {
                    logLevel = LOG_LEVEL_WARNING;
                }
                else if("WARN".equalsIgnoreCase(logLevelString)) {
                    logLevel = LOG_LEVEL_WARNING;
                }
                else if("ERROR".equalsIgnoreCase(logLevelString)) {
                    logLevel = LOG_LEVEL_ERROR;
                }
                else if("FATAL".equalsIgnoreCase(logLevelString)) {
                    logLevel = LOG_LEVEL_FATAL;
                }
                else {
                    logLevel = LOG_LEVEL_INFO; // default if log level not set !
                }
            }

            // check user defined log class
            if((sLog == null) && (logClass != null)) {
                // user defined log class
                try {
                    // instantiate
                    Class clazz = Class.forName(logClass);
                    // Checked before instantiation so that a wrong class fails without its
                    // constructor running. newInstance requires a public no-argument constructor.
                    if(!Log.class.isAssignableFrom(clazz)) {
                        throw new ClassCastException("class " + logClass + " is not an instance of " + Log.class.getName());
                    }
                    Object obj = clazz.newInstance();
                    if(!(obj instanceof Log)) {
                        throw new ClassCastException("class " + logClass + " is not an instance of " + Log.class.getName());
                    }
                    sLog = (Log)obj;
                }
                catch(Throwable t) {
                    // failed to initiate user defined logging class
                    sLog = new ConsoleLog(LOG_LEVEL_WARNING);
                    sLog.error("can not create user log class", t);
                    ((ConsoleLog)sLog).setLogLevel(LOG_LEVEL_NONE);
                }
            }

            // check log4j, unless belmemex.log.file asks for the autoconfiguration
            if((logConf == null) && (logFile == null)) {
                try {
                    // try if log4j configuration exists
                    if(ResourceBundle.getBundle("log4j") != null) {
                        // found as resource bundle
                        logConf = "log4j.properties";
                    }
                }
                catch(Throwable t) {
                    // use own deployed default configuration
                    logConf = "belmemex.log4j.properties";
                }
                // own deployed default configuration is used in any case
                logConf = "belmemex.log4j.properties";
            }

            // logConf is null at this point only when belmemex.log.file is set, so log4j is
            // attempted whenever no user log class was loaded.
            if((sLog == null) && ((logConf != null) || (logFile != null))) {
                // system property for log4j used
                try {
                    // Loaded by name so this class does not link against log4j. A missing log4j
                    // surfaces as a Throwable, and the catch turns it into a ConsoleLog.
                    Class clazz = Class.forName("com.belmemex.core.log.Log4JLog");
                    Class[] type = new Class[] {String.class, String.class, String.class, Integer.class};
                    // The argument order must match the Log4JLog constructor: log file, properties
                    // file, watch interval, level.
                    Object[] args = new Object[] {logFile, logConf, logWatch, Integer.valueOf(logLevel)};
                    Constructor ctor = clazz.getConstructor(type);
                    sLog4JLogAccessor = (Log4JLogAccessor)ctor.newInstance(args);
                    // On success sLog stays null, so later calls take the accessor branch at the
                    // top.
                    return sLog4JLogAccessor.getLog(identifier);
                }
                catch(Throwable t) {
                    // can't setup log configuration
                    sLog = new ConsoleLog(LOG_LEVEL_WARNING);
                    sLog.error("can not setup log4j", t);
                    ((ConsoleLog)sLog).setLogLevel(LOG_LEVEL_NONE);
                }
            }

            if(sLog == null) {
                // default logging
                sLog = new ConsoleLog(LOG_LEVEL_NONE);
            }

            // Every ConsoleLog, including the fallbacks made after a failure, ends at the
            // configured level. Their setup errors therefore print regardless of that level, and
            // later messages follow it.
            if (sLog instanceof ConsoleLog) {
                ((ConsoleLog)sLog).setLogLevel(logLevel);
            }
        }

        return sLog;
    }
}
