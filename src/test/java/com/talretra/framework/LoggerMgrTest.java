/*
 * LoggerMgr keeps its output and level in static state, so each test sets both and the @After
 * method resets them for the next test.
 */
package com.talretra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

public class LoggerMgrTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void logOff() {
        LoggerMgr.init();
    }

    @Test
    public void aLevelLetsThroughItsOwnAndLowerLevelsToTheFileWithTheCallersHeader() throws Exception {
        File log = new File(folder.getRoot(), "log.txt");
        LoggerMgr.setOutput(log.getPath());
        // Warning and the more severe error and critical pass; debug and info are dropped.
        LoggerMgr.setLevel(LoggerMgr.LOG_WARNING);

        LoggerMgr.logDebug("debug");
        LoggerMgr.logInfo("info");
        LoggerMgr.logWarning("warning");
        LoggerMgr.logError("error");
        LoggerMgr.logCritical("critical");

        // Each entry ends with a newline, and split drops the trailing empty string, leaving three
        // lines.
        String[] lines = new FileMgr().read(log).split("\n");
        assertEquals(3, lines.length);
        // The header names the calling test method and its line, not LoggerMgr itself.
        assertTrue(lines[0], lines[0].matches("<com\\.talretra\\.framework\\.LoggerMgrTest\\.aLevelLetsThrough\\w+:\\d+ WARNING> warning"));
        assertTrue(lines[1].endsWith(" ERROR> error"));
        assertTrue(lines[2].endsWith(" CRITICAL> critical"));
    }

    @Test
    public void consoleOutputAndLogOff() {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Console output is captured in memory; the finally block puts System.out back even if a
        // call inside throws.
        System.setOut(new PrintStream(out, true));
        try {
            LoggerMgr.setOutput();
            LoggerMgr.setLevel(LoggerMgr.LOG_DEBUG);
            LoggerMgr.logDebug("shown");
            // LOG_OFF drops even critical messages, so only the debug line may appear.
            LoggerMgr.setLevel(LoggerMgr.LOG_OFF);
            LoggerMgr.logCritical("hidden");
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString().matches("<com\\.talretra\\.framework\\.LoggerMgrTest\\.consoleOutputAndLogOff:\\d+ DEBUG> shown\n"));
    }
}
