/*
 * Loads the os-compat native library at class load, exposing native getUid.
 */
package com.meltarix.portal.oscompat;

import android.system.ErrnoException;

public class OsCompat {
    static {
        System.loadLibrary("os-compat");
    }

    public static native int getUid(int fd) throws ErrnoException;
}
