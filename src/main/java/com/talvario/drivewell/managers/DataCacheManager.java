/*
 * Reads and writes named text files in a CmtCache folder under the app's cache directory, through
 * one lazily created shared instance. Reads and writes lock on the class, so calls from different
 * threads never interleave within a file. clearData deletes files without taking that lock.
 */
package com.talvario.drivewell.managers;

import android.content.Context;
import android.util.Log;

import com.talvario.sdk.CLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class DataCacheManager {
    private static final String TAG = "DataCacheManager";

    private static final String folderName = "CmtCache";
    public static final String MILEAGE_API_FILE_NAME = "mileage_data.json";

    private final File baseDirectory;

    private static DataCacheManager mDataCacheInstance;

    /**
     * Creates the folder if it is missing. A failure is only logged, and later reads and writes
     * then fail with an IOException.
     */
    private DataCacheManager(Context context) {
        baseDirectory = new File(context.getCacheDir(), folderName);
        if (!baseDirectory.exists()) {
            if (!baseDirectory.mkdirs()) {
                CLog.e(TAG, "Unable to create Cache Folder");
            }
        }
    }

    /**
     * The directory comes from the context of the first call; contexts passed later are ignored.
     */
    public static DataCacheManager getDataCacheManagerInstance(Context context) {
        if (mDataCacheInstance == null) {
            mDataCacheInstance = new DataCacheManager(context);
        }
        return mDataCacheInstance;
    }

    /**
     * Deletes only the folder's direct entries. listFiles returns null for a missing folder,
     * giving zero files. File.delete reports failure by returning false rather than throwing, so
     * the log line appears either way.
     */
    public void clearData() {
        File[] files = baseDirectory.listFiles();
        int filesCount = files != null ? files.length : 0;
        if (filesCount > 0) {
            CLog.i(TAG, "Clearing " + filesCount + " files");

            for (File f : files) {
                try {
                    f.delete();
                    CLog.i(TAG, "Cleared " + f.getName() + " ");
                } catch (Exception e) {
                    CLog.e(TAG, "Unable to clear cache file in DataCacheManager", e);
                }
            }
        }
    }

    /**
     * Concatenates the lines without their line breaks. A missing file returns "" without logging,
     * and other IO errors are logged and also return "", which callers treat as no data.
     */
    public String readJsonData(String jsonFileName) {

        synchronized (DataCacheManager.class) {
            try {

                StringBuilder sb = new StringBuilder();
                File f = new File(baseDirectory + "/" + jsonFileName);
                try (FileInputStream fis = new FileInputStream(f); InputStreamReader isr = new InputStreamReader(fis); BufferedReader br = new BufferedReader(isr)) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                }
                return sb.toString();
            } catch (IOException e) {
                if (!(e instanceof FileNotFoundException)) {
                    CLog.e(TAG, Log.getStackTraceString(e));
                }
            }
            return "";
        }
    }

    /**
     * Overwrites the whole file, encoding it with the platform default charset. Returns false
     * after logging any IOException, including one caused by a missing folder.
     */
    public boolean saveJsonData(String data, String jsonFileName) {
        synchronized (DataCacheManager.class) {
            try {
                File f = new File(baseDirectory + "/" + jsonFileName);
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    fos.write(data.getBytes());
                    fos.flush();
                }
                return true;
            } catch (IOException e) {
                CLog.e(TAG, Log.getStackTraceString(e));
            }
        }
        return false;
    }

}
