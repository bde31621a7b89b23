/*
 * Resolves per-module folders under the app's cache, files and external storage roots, each folder
 * named after the module folder name. A folder is created on its first request, and the File is
 * cached for later calls. The external cache folder is returned as null when external storage is
 * unavailable. The external files folder is rebuilt whenever a different type is requested.
 */
package com.meltarix.portal.modules;

import android.content.Context;

import androidx.annotation.Nullable;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;

import java.io.File;
import java.util.Objects;

import timber.log.Timber;

class MailHostDirectories implements Directories {

    @Nullable
    private Context context;
    @Nullable
    private String moduleFolderName;

    @Nullable
    private File moduleCacheDir;
    @Nullable
    private File moduleFilesDir;
    @Nullable
    private File moduleExtFilesDir;
    @Nullable
    private String moduleExtFilesType;
    @Nullable
    private File moduleExtCacheDir;

    public MailHostDirectories(Context context, String moduleFolderName) {
        this.context = context;
        this.moduleFolderName = moduleFolderName;
    }

    @Override
    public File getModuleCacheDir() {
        File filePath = moduleCacheDir;
        if (filePath == null) {
            // The folder is created on the first call and cached. Later calls return the stored
            // File without checking that the folder still exists.
            filePath = createDir(context.getCacheDir().getAbsoluteFile(), moduleFolderName);
            moduleCacheDir = filePath;
        }
        return filePath;
    }

    @Override
    public File getModuleFilesDir() {
        File filePath = moduleFilesDir;
        if (filePath == null) {
            filePath = createDir(context.getFilesDir().getAbsoluteFile(), moduleFolderName);
            moduleFilesDir = filePath;
        }
        return filePath;
    }

    @Nullable
    @Override
    public File getModuleExternalCacheDir() {
        File filePath = moduleExtCacheDir;
        if (filePath == null) {
            // getExternalCacheDir can return null when external storage is unavailable; then null
            // is returned and nothing is cached.
            File extCacheDir = context.getExternalCacheDir();
            if (extCacheDir == null) {
                return null;
            }
            filePath = createDir(extCacheDir, moduleFolderName);
            moduleExtCacheDir = filePath;
        }
        return filePath;
    }

    @Nullable
    @Override
    public File getModuleExternalFilesDir(String s) {
        // One cached value is kept; it is reused only while s matches the type it was created for.
        File filePath = moduleExtFilesDir;
        if (filePath == null || !Objects.equals(s, moduleExtFilesType)) {
            // Example: asking for type A, then B, then A creates the folder three times, because
            // only the last type is remembered.
            filePath = createDir(context.getExternalFilesDir(s), moduleFolderName);
            moduleExtFilesDir = filePath;
            moduleExtFilesType = s;
        }
        return filePath;
    }

    private File createDir(File dir, String moduleName) {
        File pathFile = new File(dir, moduleName);
        // A failed mkdirs does not throw; its result is only logged. The File is returned either
        // way, so callers must cope with a folder that may be missing.
        if (!pathFile.isDirectory()) {
            final boolean result = pathFile.mkdirs();
            Timber.v("Make Dirs: %s", result);
        }
        return pathFile;
    }
}
