/*
 * Each level method writes to logcat when enabled and always appends a timestamped line to a
 * shared in-memory buffer capped at 500 lines. persisteLog takes the buffer's lines under its lock
 * and clears it. It then appends them to a file outside the lock, so logging threads wait only for
 * the copy.
 */
package com.zenbeza.tracer;

import android.util.Log;

import com.zenbeza.account.controller.FileManager;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's log: every line goes to logcat while mLogcat is set, and the latest lines are kept in
 * memory so that persisteLog can write them to the day's log file (FileManager.getLogPath) before
 * the app restarts or dies.
 */
public class Tracer {
    /** Logcat output on or off; Tools.logD also builds its lines only while this is set. */
    public static boolean mLogcat = true;

    private static final int MAX_LINES = 500;
    /**
     * Guarded by its own monitor; keep and persisteLog are the only code that touches it.
     */
    private static final List<String> sLines = new ArrayList<>();

    public static void v(String tag, String msg) {
        // String.valueOf turns a null msg into "null" before it reaches Log.
        if (mLogcat) Log.v(tag, String.valueOf(msg));
        keep("V", tag, msg);
    }

    public static void d(String tag, String msg) {
        if (mLogcat) Log.d(tag, String.valueOf(msg));
        keep("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        if (mLogcat) Log.i(tag, String.valueOf(msg));
        keep("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        if (mLogcat) Log.w(tag, String.valueOf(msg));
        keep("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        if (mLogcat) Log.e(tag, String.valueOf(msg));
        keep("E", tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        // Message and stack trace are joined into one text, so they take a single buffer entry.
        e(tag, msg + "\n" + Log.getStackTraceString(t));
    }

    /** Logs an exception the caller has caught, with its stack trace. */
    public static void debugException(Throwable e) {
        if (e == null) return;
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        e("Exception", sw.toString());
    }

    /**
     * Appends the kept lines to the day's log file and empties the buffer. With async the write
     * runs on its own thread; otherwise it is done before this returns (the callers use this just
     * before the process is killed or restarted).
     */
    public static void persisteLog(boolean async) {
        final List<String> lines;
        synchronized (sLines) {
            if (sLines.isEmpty()) return;
            // Lines logged after this copy stay in the buffer for the next call.
            lines = new ArrayList<>(sLines);
            sLines.clear();
        }
        Runnable write = () -> {
            try (FileWriter w = new FileWriter(FileManager.getLogPath(), true)) {
                for (String line : lines) {
                    w.write(line);
                    w.write('\n');
                }
            } catch (IOException | RuntimeException e) {
                // On a failed write the copied lines are not put back in the buffer. Only a
                // warning reaches logcat, and only while mLogcat is set.
                if (mLogcat) Log.w("Tracer", "log not written: " + e);
            }
        };
        if (async) {
            new Thread(write, "Tracer-persist").start();
        } else {
            write.run();
        }
    }

    private static void keep(String level, String tag, String msg) {
        // The timestamp is made outside the lock, with a fresh formatter per call.
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (sLines) {
            // At 500 lines the oldest is removed before the new one is added, so the buffer holds
            // the latest 500.
            if (sLines.size() >= MAX_LINES) sLines.remove(0);
            sLines.add(time + " " + level + "/" + tag + ": " + msg);
        }
    }
}
