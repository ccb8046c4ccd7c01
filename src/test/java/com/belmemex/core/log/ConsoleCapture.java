package com.belmemex.core.log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs code with System.out and System.err captured, for the logging tests.
 */
final class ConsoleCapture {

    private ConsoleCapture() {
    }

    /**
     * @return what the code printed, trimmed: {System.out, System.err}
     */
    static String[] run(Runnable code) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream oldOut = System.out;
        PrintStream oldErr = System.err;
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            code.run();
        }
        finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        return new String[] {out.toString().trim(), err.toString().trim()};
    }
}
