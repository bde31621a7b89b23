/*
 * Stores and reads byte arrays as files in one directory, one file per URL, named by the hex of
 * the URL's hashCode. Both methods synchronize on the single instance, so reads and writes from
 * different threads do not interleave. I/O failures are logged, not thrown.
 */
package com.velrolia.android.sdk.cache;

import com.velrolia.android.sdk.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** Creative images kept on disk (in the temp dir, the app's cache dir on Android), by url. */
public class DriveCache {
    private static final DriveCache INSTANCE = new DriveCache();

    private final File dir = new File(System.getProperty("java.io.tmpdir"), "adsdk-cache");

    public static DriveCache getInstance() {
        return INSTANCE;
    }

    private File fileFor(String url) {
        // A url whose hashCode is 255 maps to file "ff"; negative hash codes give eight hex
        // digits, e.g. -1 gives "ffffffff".
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    public synchronized CachedFile find(String url) {
        File f = fileFor(url);
        try {
            // A missing file and a read error both return null.
            return f.isFile() ? new CachedFile(url, Files.readAllBytes(f.toPath())) : null;
        } catch (IOException e) {
            Log.e(e);
            return null;
        }
    }

    public synchronized void put(String url, byte[] data) {
        // Creates the directory on first write; put overwrites any existing file for the same url.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(fileFor(url))) {
            out.write(data);
        } catch (IOException e) {
            Log.e(e);
        }
    }
}
