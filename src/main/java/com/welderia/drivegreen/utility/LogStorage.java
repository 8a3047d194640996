/*
 * Writes the app's logcat output into timestamped text files in a logFiles folder under the public
 * Downloads directory. The constructor makes sure the folder exists, createFileName builds a full
 * path, and saveLog hands that path to logcat.
 */
package com.welderia.drivegreen.utility;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class LogStorage {

    public static final String DIRECTORY_NAME = "logFiles";
    public static final String LOG_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + DIRECTORY_NAME;

    public LogStorage() {
        createFolder();
    }

    public boolean saveLog(String fileName) {
        // -d dumps the current buffer and exits, -f writes to the named file, -v time adds
        // timestamps, and *:V includes every tag at verbose level.
        String cmd = "logcat -f " + fileName + " -d -v time *:V";
        try {
            Runtime.getRuntime().exec(cmd);
            // true only means the process was launched; exec does not wait for logcat to finish or
            // report its exit status.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String createFileName() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);
        int s = c.get(Calendar.SECOND);
        // Two-digit zero padding gives every field a fixed width, so sorting the names as text
        // orders them by minute.
        return String.format("%s/%d%02d%02d_%02d:%02d.txt", LOG_PATH, year, month, day, h, m);
    }

    private void createFolder() {
        File logPath = new File(LOG_PATH);
        if (!logPath.exists()) {
            boolean result = logPath.mkdirs();
            if (!result) {
                Log.e("Exception", "Directory could not be created");
            }
        } else {
            Log.e("Exception", "Directory Exists");
        }
    }
}
