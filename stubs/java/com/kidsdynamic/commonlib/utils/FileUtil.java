// Stand-in for the kidsdynamic common library (not served by any registry): a test that a log file
// can be written in the app's log folder.
package com.kidsdynamic.commonlib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    /** Writes a test file into the "log" folder of the app's files; 0 when it worked, -1 otherwise. */
    public static int testCreateLogFile(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return -1;
        }
        try (FileWriter writer = new FileWriter(new File(dir, "test.log"))) {
            writer.write("log file test " + System.currentTimeMillis() + "\n");
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
