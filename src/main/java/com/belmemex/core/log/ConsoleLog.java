/*
 * Writes log lines straight to the console, filtered by a numeric level where larger numbers let
 * more through (DEBUG 5 down to FATAL 1, NONE 0). Debug, info and warn go to System.out, error and
 * fatal to System.err, all through one formatter. Printing is gated by fLevel, while the two
 * boolean flags back isDebugEnabled, isInfoEnabled and getLevel.
 */
package com.belmemex.core.log;

import java.io.PrintStream;

/**
 * <p><b>Description:</b>
 * Class <code>ConsoleLog</code> logs messages to System.out or System.err.
 * Once a message is send with a log level which is at least the one defined
 * for this logger the message is printed on the corresponding output.</p>
 *
 */
class ConsoleLog implements Log {

    private boolean fDebug = false;
    private boolean fInfo = false;
    private int     fLevel = 0;

    ConsoleLog(int logLevel) {
        super();
        this.setLogLevel(logLevel);
    }

    /**
     * Flags are only switched on here, never off, while fLevel always takes the new value; after
     * levels 5 then 3, isDebugEnabled stays true but debug no longer prints.
     */
    public void setLogLevel(int logLevel) {
        if(logLevel >= LogService.LOG_LEVEL_INFO) {
            fInfo = true;
        }

        if(logLevel >= LogService.LOG_LEVEL_DEBUG) {
            fDebug = true;
        }

        fLevel = logLevel;
    }

    public void debug(String message) {
        // A message prints when fLevel is at or above the method's level: with fLevel 3, warn
        // prints but info and debug do not.
        if(fLevel >= LogService.LOG_LEVEL_DEBUG) {
            print(System.out, "DEBUG", message, null);
        }
    }

    public void debug(String message, Throwable throwable) {
        if(fLevel >= LogService.LOG_LEVEL_DEBUG) {
            print(System.out, "DEBUG", message, throwable);
        }
    }

    public void info(String message) {
        if(fLevel >= LogService.LOG_LEVEL_INFO) {
            print(System.out, "INFO", message, null);
        }
    }

    public void info(String message, Throwable throwable) {
        if(fLevel >= LogService.LOG_LEVEL_INFO) {
            print(System.out, "INFO", message, throwable);
        }
    }

    public void warn(String message) {
        if(fLevel >= LogService.LOG_LEVEL_WARNING) {
            print(System.out, "WARNING", message, null);
        }
    }

    public void warn(String message, Throwable throwable) {
        if(fLevel >= LogService.LOG_LEVEL_WARNING) {
            print(System.out, "WARNING", message, throwable);
        }
    }

    public void error(String message) {
        if(fLevel >= LogService.LOG_LEVEL_ERROR) {
            print(System.err, "ERROR", message, null);
        }
    }

    public void error(String message, Throwable throwable) {
        if(fLevel >= LogService.LOG_LEVEL_ERROR) {
            print(System.err, "ERROR", message, throwable);
        }
    }

    public void fatal(String message) {
        if(fLevel >= LogService.LOG_LEVEL_FATAL) {
            print(System.err, "FATAL", message, null);
        }
    }

    public void fatal(String message, Throwable throwable) {
        if(fLevel >= LogService.LOG_LEVEL_FATAL) {
            print(System.err, "FATAL", message, throwable);
        }
    }

    public boolean isDebugEnabled() {
        return fDebug;
    }

    public boolean isInfoEnabled() {
        return fInfo;
    }

    /**
     * Derived from fLevel, unlike isDebugEnabled and isInfoEnabled which read the flags.
     */
    public boolean isErrorEnabled() {
        if(fLevel < LogService.LOG_LEVEL_ERROR) {
            return false;
        }
        return true;
    }

    public boolean isWarnEnabled() {
        if(fLevel < LogService.LOG_LEVEL_WARNING) {
            return false;
        }
        return true;
    }

    /**
     * Anything below info, including error and none, reports as "WARN".
     */
    public String getLevel() {
        if(isDebugEnabled()) {
            return "DEBUG";
        }
        else if(isInfoEnabled()) {
            return "INFO";
        }
        else {
            return "WARN";
        }
    }

    /**
     * Changes only the flags, and so only what isDebugEnabled, isInfoEnabled and getLevel report;
     * fLevel, which decides what is printed, is left as it was. Any name other than DEBUG or INFO
     * clears both flags.
     */
    public void setLevel(String level) {
        if("DEBUG".equalsIgnoreCase(level)) {
            fDebug = true;
            fInfo = false;
        }
        else if("INFO".equalsIgnoreCase(level)) {
            fDebug = false;
            fInfo = true;
        }
        else {
            fDebug = false;
            fInfo = false;
        }
    }

    /**
     * Print a log line in the required format.
     * @param out stream to print the message to
     * @param type log level name
     * @param msg log message text
     * @param t related initial cause to print as well
     */
    private static void print(PrintStream out,
                             String type, String msg, Throwable t) {
        // Locking the stream keeps the pieces of one line together when several threads log at
        // once.
        synchronized(out) {
            out.print("[");
            out.print(type);
            out.print("]: ");
            if(msg != null) {
                out.print(msg);
            }
            if(t != null) {
                if(msg != null) {
                    out.print(", ");
                }
                if(t.getMessage() != null) {
                    // Only the cause's message and class name are written, never its stack trace,
                    // e.g. "[ERROR]: save failed, disk full, (java.io.IOException)".
                    out.print(t.getMessage() + ", ");
                }
                out.print("(");
                out.print(t.getClass().getName());
                out.print(")");
            }
            out.println();
        }
    }
}
