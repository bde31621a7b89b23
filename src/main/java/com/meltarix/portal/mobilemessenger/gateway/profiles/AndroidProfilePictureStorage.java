/*
 * Stores profile pictures as ".jpg" files in a "profiles" subdirectory of the module files
 * directory, returns a file Uri for each one, and deletes single pictures or the whole directory.
 * The stored-file helper and the temp-file helper both go through createFile. createFile makes the
 * subdirectory and always hands back a fresh empty file, replacing any file that already has that
 * name. Temp files go to the module cache directory with a ".tmp.jpg" suffix.
 */
package com.meltarix.portal.mobilemessenger.gateway.profiles;

import android.net.Uri;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfilePictureStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.annotation.Nullable;

public class AndroidProfilePictureStorage implements ProfilePictureStorage<Uri> {

    static final String PROFILE_PICTURES_DIR = "profiles";

    private final Directories directories;

    public AndroidProfilePictureStorage(Directories directories) {
        this.directories = directories;
    }

    @Override
    public Uri storePicture(String profilePictureUuid, byte[] pictureBytes) throws IOException {
        // A null file means the directory or the file could not be created; that case returns
        // Uri.EMPTY instead of throwing.
        File file = createProfilePictureFile(directories, profilePictureUuid);
        if (file != null) {
            // Try-with-resources closes the stream even when write throws, and the IOException
            // then reaches the caller.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(pictureBytes);
                fileOutputStream.flush();
            }
            return Uri.fromFile(file);
        }
        return Uri.EMPTY;
    }

    @Nullable
    public static File createProfilePictureFile(Directories directories, String fileName) throws IOException {
        return createFile(fileName, ".jpg", directories.getModuleFilesDir());
    }

    @Nullable
    private static File createFile(String fileName, String suffix, File parentDir) throws IOException {
        File directory = new File(parentDir, PROFILE_PICTURES_DIR);
        // mkdir creates only the last level, so parentDir must already exist.
        if (directory.exists() || directory.mkdir()) {
            File file = new File(directory, fileName + suffix);
            // The && binds tighter, so this reads a || (b && c): if the name is taken, the old
            // file is deleted and recreated. For example, storing uuid "abc" twice leaves an empty
            // abc.jpg for the second write.
            if (file.createNewFile() || file.delete() && file.createNewFile()) {
                return file;
            }
        }
        return null;
    }

    @Nullable
    public static File createTempProfilePictureFile(Directories directories, String id) throws IOException {
        return createFile(id, ".tmp.jpg", directories.getModuleCacheDir());
    }

    @Override
    public boolean deletePicture(String fileName) {
        File filesDir = directories.getModuleFilesDir();
        File directory = new File(filesDir, PROFILE_PICTURES_DIR);
        // A missing directory returns false. Only the ".jpg" name in the files directory is
        // targeted, never a ".tmp.jpg" file in the cache.
        if (directory.exists()) {
            File file = new File(directory, fileName + ".jpg");
            return file.delete();
        }
        return false;
    }

    @Override
    public boolean deletePicturesDir() {
        File filesDir = directories.getModuleFilesDir();
        File directory = new File(filesDir, PROFILE_PICTURES_DIR);
        // A directory that does not exist counts as already deleted.
        if (!directory.exists()) {
            return true;
        }
        File[] files = directory.listFiles();
        for (File file : files) {
            // Stops at the first file that fails to delete and leaves the remaining files and the
            // directory in place.
            if (!file.delete()) {
                return false;
            }
        }
        return directory.delete();
    }
}
