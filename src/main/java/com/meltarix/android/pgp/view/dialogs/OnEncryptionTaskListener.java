/*
 * Callbacks through which the encryption task reports a password request, the encrypted mail's
 * Uri, or an error code.
 */
package com.meltarix.android.pgp.view.dialogs;

import android.net.Uri;

public interface OnEncryptionTaskListener {
    void requestPrivateKeyPasswordForEncryption(boolean retry);

    void onMailEncrypted(Uri uri);

    void onEncryptionError(int errorCode);

}
