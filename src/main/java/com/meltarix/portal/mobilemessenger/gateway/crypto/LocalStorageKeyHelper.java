package com.meltarix.portal.mobilemessenger.gateway.crypto;

import com.meltarix.portal.mobilemessenger.util.StringUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the local database encrypted (SQLCipher) with a password derived from the master key.
 */
public final class LocalStorageKeyHelper {

    private LocalStorageKeyHelper() {
    }

    public static Database getWritableDatabase(byte[] masterKey, DatabaseOpenHelper openHelper) {
        return openHelper.getEncryptedWritableDb(StringUtils.toHex(masterKey).toCharArray());
    }
}
