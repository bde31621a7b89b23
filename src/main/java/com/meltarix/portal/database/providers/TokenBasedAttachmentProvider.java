package com.meltarix.portal.database.providers;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import com.meltarix.portal.account.Account;

import java.io.FileNotFoundException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This ContentProvider wraps the actual {@link AttachmentProvider}. It puts an additional security layer on top of the attachment provider
 * by protecting the locations by unique token that expires after a specific amount of time.
 */
public class TokenBasedAttachmentProvider extends AttachmentProvider {
    /**
     * Lifetime in milliseconds: 15 * 60 * 1000 = 900000 ms.
     */
    private static final int TOKEN_EXPIRE_TIME = 15 * 60 * 1000; // 15 Minutes

    private static final SecureRandom random = new SecureRandom();

    /**
     * Static and shared by every instance; each issued URI, token included, maps to its expiry
     * time.
     */
    private static final Map<Uri, Long> authorizedUris = new HashMap<>();

    /**
     * Exactly one path segment is accepted by query.
     */
    private static final int ATTACHMENT_URI_REST_SIZE = 1;

    /**
     * Returns a URI that points to the contents of the attachment or to local file.
     *
     * @return the content uri
     */
    public Uri createAuthorizedUriForAttachment(Context context, Account account, long attachmentId) {
        Uri uri = AttachmentProvider.getAttachmentUri(account, attachmentId);
        return createAuthorizedUri(context, uri);
    }

    /**
     * Returns a URI that points to an attachment of local files.
     *
     * @return the content uri
     */
    public Uri createAuthorizedUriForLocalAttachment(Context context, Uri uri) {
        return createAuthorizedUri(context, uri);
    }

    /**
     * Reuses only the path of the given URI under the token authority and appends a random token
     * query parameter, so each call registers a distinct URI.
     */
    public static synchronized Uri createAuthorizedUri(Context context, Uri uri) {
        Uri tokenBasedContentUri = getTokenBasedContentUri(context);

        Uri.Builder builder = tokenBasedContentUri.buildUpon();

        String token = String.valueOf(random.nextLong());
        // Uses elapsedRealtime, so expiry keeps counting during deep sleep and ignores wall-clock
        // changes.
        long expirationTimestamp = SystemClock.elapsedRealtime() + TOKEN_EXPIRE_TIME;

        builder.path(uri.getPath());
        builder.appendQueryParameter("token", token);

        uri = builder.build();

        authorizedUris.put(uri, expirationTimestamp);

        return uri;
    }

    private static Uri getTokenBasedContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() +
                ".tokenaccess.attachmentprovider");
    }

    public static synchronized boolean isAuthorized(Uri uri) {
        // Purges expired entries first so only live tokens match; the lookup needs the exact URI
        // including its token parameter.
        disableExpiredUris();

        return authorizedUris.containsKey(uri);
    }

    private static void disableExpiredUris() {
        long now = SystemClock.elapsedRealtime();

        List<Uri> remove = new ArrayList<>();
        for (Map.Entry<Uri, Long> entry : authorizedUris.entrySet()) {
            Uri uri = entry.getKey();
            long expirationTimestamp = entry.getValue();
            if (expirationTimestamp < now) {
                remove.add(uri);
            }
        }
        for (Uri uri : remove) {
            authorizedUris.remove(uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // No token check here; the type is looked up through the plain attachment authority.
        return super.getType(translateUri(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The token is checked before the mode so an unauthorized caller learns nothing about the
        // allowed modes.
        if (!isAuthorized(uri)) {
            throw new SecurityException("URI does not contain a valid access token.");
        }

        if (!mode.equalsIgnoreCase("r")) {
            throw new SecurityException("Only read access (r) is allowed as mode (Mode: " + mode + ")");
        }

        // translateUri keeps only the path, so the token query parameter is dropped before
        // delegating.
        return super.openFile(translateUri(uri), mode);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        ParcelFileDescriptor parcelFileDescriptor = openFile(uri, mode);
        if (parcelFileDescriptor != null) {
            // Length -1 means the descriptor covers the file from offset 0 to its end.
            return new AssetFileDescriptor(parcelFileDescriptor, 0, -1);
        } else {
            return null;
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType, Bundle opts)
            throws FileNotFoundException {
        if ("*/*".equals(mimeType)) {
            return openAssetFile(uri, "r");
        } else {
            // Any other requested type must match the attachment type, with a subtype wildcard
            // allowed.
            String baseType = getType(uri);
            if (baseType != null && compareMimeTypes(baseType, mimeType)) {
                return openAssetFile(uri, "r");
            }
        }

        throw new FileNotFoundException("Can't open " + uri + " as type " + mimeType);
    }

    private Uri translateUri(Uri uri) {
        Uri.Builder builder = AttachmentProvider.getContentURI().buildUpon();
        builder.path(uri.getPath());
        return builder.build();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isAuthorized(uri)) {
            throw new SecurityException("URI does not contain a valid access token.");
        }
        if (!isUriSegmentsSizeValid(uri.getPathSegments())) {
            throw new SecurityException("URI is required to contain database name and attachment id.");
        }
        // Caller selection, arguments and sort order are discarded; the URI keeps its token
        // authority because the parent only reads the path.
        return super.query(uri, projection, null, null, null);
    }

    /**
     * Compare a MIME content type to a desired type. Only one wildcard is
     * allowed, so for example "text/*" matches MIME content types like "text/plain".
     *
     * @param concreteType The MIME type to match.  Not expected to include a *
     * @param desiredType The type which may include * as one wildcard
     * @return true if matches proceed or false
     */
    private static boolean compareMimeTypes(String concreteType, String desiredType) {
        int desiredLen = desiredType.length();
        if (desiredLen == 3 && desiredType.equals("*/*")) {
            return true;
        }

        int slashpos = desiredType.indexOf('/');
        if (slashpos > 0) {
            if ((desiredLen == slashpos+2) &&
                    (desiredType.charAt(slashpos+1) == '*')) {
                if (desiredType.regionMatches(0, concreteType, 0, slashpos+1)) {
                    return true;
                }
            }
            if (desiredType.equals(concreteType)) {
                return true;
            }
        }

        return  false;
    }

    public boolean isUriSegmentsSizeValid(List<String> segments) {
        return segments.size() == ATTACHMENT_URI_REST_SIZE;
    }
}
