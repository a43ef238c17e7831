/*
 * Filters messages by one global level and sends them to standard output, to a file, or nowhere,
 * using static state shared by every caller. Each level method compares its rank with mLevel and
 * calls log(level, msg). That method prefixes the calling class, method and line from the stack
 * trace, then log(msg) routes the text. Until setOutput or init runs, output stays off.
 */
package com.talretra.framework;

import java.io.File;

// Simple logger writing to the console or to a file
public class LoggerMgr {
    /**
     * A message is emitted when mLevel is at least its rank. LOG_WARNING (3) lets critical, error
     * and warning through and drops info and debug; LOG_OFF blocks all, since the lowest rank is
     * 1.
     */
    public static final int LOG_OFF      = 0;
    public static final int LOG_CRITICAL = 1;
    public static final int LOG_ERROR    = 2;
    public static final int LOG_WARNING  = 3;
    public static final int LOG_INFO     = 4;
    public static final int LOG_DEBUG    = 5;

    public static final int OUTPUT_OFF      = 0;
    public static final int OUTPUT_CONSOLE  = 1;
    public static final int OUTPUT_FILE     = 2;

    // Default to Log Off
    private static int mLevel = LOG_OFF;

    /**
     * Starts off, so nothing is emitted, even with a level set, until setOutput or init chooses a
     * destination.
     */
    private static int mOutput = OUTPUT_OFF;

    private static String mFile = null;

    /**
     * Private, so no instance is made from outside; the static fields change only through init and
     * the setters.
     */
    private LoggerMgr()
    {
        init();
    }

    /**
     * Resets to level off with console output, so a later setLevel alone is enough to see messages
     * on the console.
     */
    public static void init()
    {
        setLevel(LOG_OFF);
        setOutput();
    }
    
    public static void setLevel(final int mode)
    {
        mLevel = mode;
    }

    public static void setOutput()
    {
        mFile = null;
        mOutput = OUTPUT_CONSOLE;
    }

    public static void setOutput(final String sFile)
    {
        mFile = sFile;
        mOutput = OUTPUT_FILE;
    }

    public static void log(final String msg)
    {
        switch (mOutput)
        {
            case OUTPUT_CONSOLE:
                System.out.print(msg);

                break;
            case OUTPUT_FILE:
                // A new File and FileMgr are made for each message, and append opens and closes
                // the file each time.
                File file = new File(mFile);
                FileMgr fileMgr = new FileMgr();

                fileMgr.append(file, msg);

                break;
            case OUTPUT_OFF:
            default:
                // Do nothing
                break;
        }
    }

    public static void log(final String sLevel, final String msg)
    {
        // Debug information
        StackTraceElement trace[] = Thread.currentThread().getStackTrace();

        // [getStackTrace][log][logDebug][caller]
        final int INDEX_OFFSET = 3;

        int size = trace.length;

        // With a shorter stack, the message is dropped without output.
        if(size >= INDEX_OFFSET + 1)
        {
            StackTraceElement item = trace[INDEX_OFFSET];

            // Gives lines like "<pkg.Foo.run:42 INFO> started"; the class name is fully qualified.
            final String header = String.format("<%s.%s:%d %s>",
                    item.getClassName(), item.getMethodName(), item.getLineNumber(), sLevel);
            final String output = String.format("%s %s\n", header, msg);

            log(output);
        }
    }

    public static void logDebug(final String msg)
    {
        if(mLevel >= LOG_DEBUG)
            log("DEBUG", msg);
    }

    public static void logInfo(final String msg)
    {
        if(mLevel >= LOG_INFO)
            log("INFO", msg);
    }

    public static void logWarning(final String msg)
    {
        if(mLevel >= LOG_WARNING)
            log("WARNING", msg);
    }

    public static void logError(final String msg)
    {
        if(mLevel >= LOG_ERROR)
            log("ERROR", msg);
    }

    public static void logCritical(final String msg)
    {
        if(mLevel >= LOG_CRITICAL)
            log("CRITICAL", msg);
    }
}
