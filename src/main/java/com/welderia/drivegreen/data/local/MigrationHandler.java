/*
 * Upgrades the database by running SQL scripts stored as raw resources, one per version step.
 * migrate steps from the database's current version up to endVersion and looks up a script for
 * each step. Each script found is read and split into statements by executeSQLScript; a missing
 * script is logged and skipped.
 */
package com.welderia.drivegreen.data.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.content.res.Resources;

import com.welderia.drivegreen.utility.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class MigrationHandler extends Migration {
    /**
     * Filled with the two version numbers of a step, e.g. 23 and 24 give migration_from_23_to_24.
     */
    private static final String FILE_PATTERN_FROM_V1_TO_V2 = "migration_from_%d_to_%d";
    private static final String RAW = "raw";
    private static final String SQL_LINE_END = ";";
    private Context mContext;

    public MigrationHandler(Context context, int startVersion, int endVersion) {
        super(startVersion, endVersion);

        mContext = context;
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Starts from the database's own version rather than startVersion. With version 23 and
        // endVersion 25, the loop runs migration_from_23_to_24, then migration_from_24_to_25.
        int currentVersion = database.getVersion();
        while (currentVersion < endVersion) {
            String fileName = String.format(Locale.ENGLISH, FILE_PATTERN_FROM_V1_TO_V2,
                    currentVersion, currentVersion + 1);

            L.d("Looking for migration file: " + fileName);

            Resources resources = mContext.getResources();
            // getIdentifier returns 0 when no raw resource has that name.
            int resId = resources.getIdentifier(fileName, RAW, mContext.getPackageName());
            if (resId != 0) {
                L.d("Found, executing");
                readAndExecuteSQLScript(database, mContext, resId);
            } else {
                L.e("Not found!");
            }

            currentVersion ++;
        }
    }

    private void readAndExecuteSQLScript(SupportSQLiteDatabase db, Context ctx, Integer sqlFileRes) {
        Resources resources = ctx.getResources();
        // Read SQL statements from the raw resource
        try {
            InputStream inputStream = resources.openRawResource(sqlFileRes);
            InputStreamReader inputreader = new InputStreamReader(inputStream);
            BufferedReader buffreader = new BufferedReader(inputreader);

            // The finally block closes the readers and stream even when a statement throws.
            try {
                executeSQLScript(db, buffreader);
            } finally {
                buffreader.close();
                inputreader.close();
                inputStream.close();
            }
        } catch (IOException e) {
            // Only read failures are wrapped here; SQL errors from execSQL are not IOExceptions
            // and propagate unchanged.
            throw new RuntimeException("Unable to read SQL script", e);
        }
    }

    private void executeSQLScript(final SupportSQLiteDatabase database,
            final BufferedReader buffreader) throws IOException {
        String mline;

        // Execute each statement
        StringBuilder stringBuilder = new StringBuilder();
        // Lines accumulate until one ends with ';', not counting trailing spaces or a "--" comment
        // after it, and then the whole statement runs. Text left after the last ';' runs as the
        // last statement unless it holds only comments.
        while ((mline = buffreader.readLine()) != null) {
            stringBuilder = stringBuilder.append(mline).append("\n");
            // matches must cover the whole line: "UPDATE t SET a=1; -- note" runs through the
            // second test.
            if (mline.trim().endsWith(SQL_LINE_END) || mline.matches(".*" + SQL_LINE_END + "\\s*--.*")) {
                database.execSQL(stringBuilder.toString());
                stringBuilder = new StringBuilder();
            } else {
                // Also logged for each continuation line of a multi-line statement.
                L.e("Missing ';' in sql script");
            }
        }
        // "--.*" stops at each newline, so only comments are stripped; leftover "-- end" alone is
        // not run.
        if (!stringBuilder.toString().replaceAll("--.*", "").trim().isEmpty()) {
            database.execSQL(stringBuilder.toString());
        }
    }

}
