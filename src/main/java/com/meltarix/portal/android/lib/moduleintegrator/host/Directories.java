/*
 * Host-provided internal and external cache and file directories for module use.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host;

import java.io.File;

public interface Directories {

    File getModuleCacheDir();

    File getModuleExternalCacheDir();

    File getModuleExternalFilesDir(String type);

    File getModuleFilesDir();

}
