/*
 * Turns a failed transfer into a FileExchangeError with the file attached and passes it to the
 * callback's onError. A status code becomes HTTP or EXPIRED_URL, a throwable becomes NETWORK with
 * status -1, and retry-after is always 0.
 */
package com.meltarix.portal.mobilemessenger.gateway.fileexchange;

import com.meltarix.portal.mobilemessenger.data.XFile;

public final class FileExchangeErrorHelper {

    private FileExchangeErrorHelper() {
    }

    public static void reportErrorToCallback(FileExchangeCallback callback, int httpStatusCode, XFile file) {
        FileExchangeError.Kind reason = FileExchangeError.Kind.HTTP;
        // A 403 is treated as an expired upload or download URL; every other code stays HTTP.
        if (httpStatusCode == 403) {
            reason = FileExchangeError.Kind.EXPIRED_URL;
        }
        callback.onError(new FileExchangeError(reason, httpStatusCode, null, 0, file));
    }

    public static void reportErrorToCallback(FileExchangeCallback callback, Throwable throwable, XFile file) {
        callback.onError(new FileExchangeError(FileExchangeError.Kind.NETWORK, -1, throwable, 0, file));
    }
}
