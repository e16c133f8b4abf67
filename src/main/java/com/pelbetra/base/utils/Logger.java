/*
 * Sends Timber log calls into rotating text files in the app cache's "logs" folder through a
 * java.util.logging FileHandler. One shared Logger, reached through getInstance, plants a
 * FileLoggingTree on the first initialize call. The tree builds a line from tag, message and stack
 * trace, maps the Android priority to a Level and publishes it to the handler. getFileLoggingTree
 * returns null until initialize has run.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import timber.log.Timber;

public class Logger {

    private static Logger sInstance;
    private boolean initialized = false;
    private FileLoggingTree fileLoggingTree;


    public static Logger getInstance() {
        if (sInstance == null) {
            sInstance = new Logger();
        }

        return sInstance;
    }

    /**
     * Repeat calls return early, so at most one file tree is planted and each message is written
     * once.
     */
    public void initialize(Context context) {
        if (initialized) {
            return;
        }

        initialized = true;
        fileLoggingTree = new FileLoggingTree(context);
        Timber.plant(fileLoggingTree);
    }

    public boolean getInitialized() {
        return initialized;
    }

    public FileLoggingTree getFileLoggingTree() {
        return fileLoggingTree;
    }

    public static class FileLoggingTree extends Timber.Tree {

        /**
         * The date prints as year-month-day and the time as 24-hour hours:minutes:seconds,
         * followed by the level name left-aligned in seven characters, the message and the
         * platform line separator.
         */
        private static final String FORMAT = "[%1$tF %1$tT] [%2$-7s] %3$s %n"; //date stamp [%1$tF %1$tT]
        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes per file; with COUNT of 10 the logs stay around 50 MB
         * in total.
         */
        private static final long MAX_SIZE = 1024 * 1024 * 5; //5MB is max for each log file
        private static final int COUNT = 10;
        private FileHandler handler;
        private File folder;

        FileLoggingTree(Context c) {
            folder = new File(c.getCacheDir(), "logs");
            try {

                if (!folder.exists()) {
                    if (folder.mkdirs()) {
                        // This runs before the tree is planted, so the message reaches only trees
                        // planted earlier.
                        Timber.d("Created log folder");
                    }
                }

                // %g becomes the generation number 0 to 9, and append=true keeps existing content
                // across restarts. If this throws, handler stays null and log() drops every
                // message.
                handler = new FileHandler(folder.getAbsolutePath() + "/logger.%g.log", (int) MAX_SIZE, COUNT, true);
                SimpleFormatter formatter = new SimpleFormatter() {
                    @Override
                    public synchronized String format(LogRecord lr) {
                        return String.format(Locale.US, FORMAT,
                                new Date(lr.getMillis()), lr.getLevel().getName(),
                                lr.getMessage());
                    }
                };
                handler.setFormatter(formatter);
            } catch (IOException ex) {
                Timber.e(ex, "Could not create file handler");
            }

        }

        public File[] getFiles() {

            if (handler != null) {
                // Flushing first puts buffered records on disk before the caller reads the files.
                handler.flush();
            }
            // The ".log" suffix leaves out FileHandler's ".lck" lock file; listFiles returns null
            // if the folder does not exist.
            return folder.listFiles((dir, name) -> {
                return name.endsWith(".log");
            });

        }


        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (handler == null) {
                return;
            }
            StringBuilder result = new StringBuilder();

            if (!TextUtils.isEmpty(tag)) {
                result.append(tag);
                result.append(": ");
            }

            // With tag "Net" and message "timeout" the text is "Net:  timeout", with two spaces;
            // with no tag it is " timeout".
            result.append(" ");
            result.append(message);

            if (t != null) {
                try (StringWriter sw = new StringWriter();
                     PrintWriter pw = new PrintWriter(sw);) {
                    t.printStackTrace(pw);
                    result.append("\n");
                    result.append(sw.toString());
                } catch (IOException e) {
                    // ignore
                }
            }

            // ERROR and ASSERT both map to SEVERE; any priority outside these six cases is not
            // written.
            switch (priority) {
                case Log.ERROR:
                    handler.publish(new LogRecord(Level.SEVERE, result.toString()));
                    break;
                case Log.WARN:
                    handler.publish(new LogRecord(Level.WARNING, result.toString()));
                    break;
                case Log.INFO:
                    handler.publish(new LogRecord(Level.INFO, result.toString()));
                    break;
                case Log.DEBUG:
                    handler.publish(new LogRecord(Level.FINE, result.toString()));
                    break;
                case Log.VERBOSE:
                    handler.publish(new LogRecord(Level.FINER, result.toString()));
                    break;
                case Log.ASSERT:
                    handler.publish(new LogRecord(Level.SEVERE, result.toString()));
                    break;
            }


        }

    }
}
