/*
 * Keeps the app's log in log.txt under the external files directory and shows it on screen.
 * initLog sets the file path and points LoggerMgr at it. It must run before any other method,
 * because clearLog and getLog build a File from that path. init wires the Clear, Refresh and Add
 * buttons. Each handler changes or rereads the file, and then refreshLog reads the whole file into
 * the text view and scrolls to its end.
 */
package com.talretra.lifehueapp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talretra.framework.FileMgr;
import com.talretra.framework.LoggerMgr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GuiLoggerMgr 
{
    // Private
    private static GuiLoggerMgr mInstance = null;
    /**
     * Path string of the log file, set by initLog and null until then.
     */
    private String mFile = null;
    
    public static GuiLoggerMgr instance()
    {
        if (mInstance == null)
        {
            mInstance = new GuiLoggerMgr();
        }
        return mInstance;
    }
    
    public void init(final Activity activity)
    {
        Button cmdClear = (Button) activity.findViewById(R.id.cmdClear);
        cmdClear.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                clearLog();
                refreshLog(activity);
            }
          });
        Button cmdRefresh = (Button) activity.findViewById(R.id.cmdRefresh);
        cmdRefresh.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                refreshLog(activity);
            }
          });
        Button cmdAdd = (Button) activity.findViewById(R.id.cmdAdd);
        cmdAdd.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                addLog();
                refreshLog(activity);
            }
          });

        // Shows the current file contents as soon as the screen opens.
        refreshLog(activity);
    }
    
    public void initLog(Context context)
    {
        try 
        {
            File fRoot = context.getExternalFilesDir(null);
            File fLog = new File(fRoot, "log.txt");
            // A File's string form is its path, and that path is reused by LoggerMgr and by every
            // later read and write here.
            mFile = "" + fLog;

            // A missing log file is first written through FileMgr, with its own path string as the
            // content, before LoggerMgr is pointed at it.
            if (fLog.exists() == false)
            {
                FileMgr fileMgr = new FileMgr();
                fileMgr.write(fLog, mFile);
            }
            
            LoggerMgr.setOutput(mFile);
            LoggerMgr.setLevel(LoggerMgr.LOG_DEBUG);
        } 
        catch (FileNotFoundException e) 
        {
            LoggerMgr.logError("" + e);
        } 
        catch (IOException e) 
        {
            LoggerMgr.logError("" + e);
        }
    }
    
    /**
     * Writes an empty string over the log; a failure is only logged, and it goes to the same file
     * being cleared.
     */
    public void clearLog()
    {
        try 
        {
            File fLog = new File(mFile);

            FileMgr fileMgr = new FileMgr();
            fileMgr.write(fLog, "");
        } 
        catch (FileNotFoundException e) 
        {
            LoggerMgr.logError("" + e);
        } 
        catch (IOException e) 
        {
            LoggerMgr.logError("" + e);
        }
    }
    
    public void refreshLog(final Activity activity)
    {
        String log = getLog();
        updateLog(activity, log);
    }
    
    public String getLog()
    {
        // Starts empty so that a missing or unreadable file shows a blank log, while the error
        // goes to LoggerMgr.
        String log = "";
        
        try 
        {
            File fLog = new File(mFile);

            FileMgr fileMgr = new FileMgr();
            log = fileMgr.read(fLog);
        } 
        catch (FileNotFoundException e) 
        {
            LoggerMgr.logError("" + e);
        } 
        catch (IOException e) 
        {
            LoggerMgr.logError("" + e);
        }
        return log;
    }
    
    public void updateLog(final Activity activity, String log)
    {
        TextView txtLog = (TextView) activity.findViewById(R.id.txtLog);
        txtLog.setText(log);
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scrollLog);
        // Scrolls to the bottom so the end of the file is in view.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
    
    public void addLog()
    {
        // Writes a warning through LoggerMgr whose text is the log file path; the Add handler then
        // rereads the file.
        LoggerMgr.logWarning(mFile);
    }
}
