/*
 * Gives each installation a stable random identifier: the first call writes a UUID to a file in
 * the app's private files directory, later calls read that file back, and the value is then held
 * in a static field for the rest of the process. Any failure is swallowed and leaves the result
 * null, so the next call tries again.
 */
package de.daltalix.android.idhashlib;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * A class for generation and retrieval of unique ids for installations of an
 * application.
 */
public class InstallationId {
    private static String id;

    public static String getInstallationId(Context context) {
        if (id == null) {
            File directory = new File(context.getFilesDir(), "peltezo_lib");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File installation = new File(directory, "installation.id");
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                // Reading back even a freshly written file makes the returned value match what
                // later processes will load.
                id = readInstallationFile(installation);
            } catch (Exception e) {
			};
		}
		return id;
	}

	private static String readInstallationFile(File file) throws IOException {
		RandomAccessFile fileAccess = new RandomAccessFile(file, "r");
		byte[] bytes = new byte[(int) fileAccess.length()];
		fileAccess.readFully(bytes);
		fileAccess.close();
		return new String(bytes);
	}

	private static void writeInstallationFile(File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		String id = UUID.randomUUID().toString();
		try {
			out.write(id.getBytes());
			out.close();
		} catch (IOException e) {
			// Removes the incomplete file so that the next call writes a new one.
			file.delete();
			out.close();
			throw e;
		}
	}
}
