package com.meltarix.portal.k9ui.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import com.melletix.k9.Account;
import com.melletix.k9.provider.AttachmentProvider;

import java.io.FileNotFoundException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a subclass of the {@link com.melletix.k9.provider.AttachmentProvider}
 * which can grant time based access to a single attachment via a token.
 */

@SuppressLint("Registered")
public class TokenBasedAttachmentProvider extends AttachmentProvider {

    /**
     * Tokens are random longs, so a URI cannot be forged by counting up from one that was handed
     * out.
     */
    private static final SecureRandom random = new SecureRandom();

    /**
     * Static map from an issued URI, token included, to its expiry in elapsed realtime. It is
     * shared by every instance, so it is only reached through the synchronized methods below.
     */
    private static final Map<Uri, Long> authorizedUris =
            new HashMap<>();

    /**
     * Fifteen minutes in milliseconds: 1000 * 60 * 15 = 900000.
     */
    private static final int TOKEN_EXPIRE_TIME = 1000 * 60 * 15;

    public Uri createAuthorizedUriForAttachment(Context context, Account account, long attachmentId) {

        Uri originalUri = AttachmentProvider.getAttachmentUri(account, attachmentId);

        return createAuthorizedUri(context, originalUri);
    }

    public Uri createAuthorizedUriForLocalAttachment(Context context, Uri originalUri) {
        return createAuthorizedUri(context, originalUri);
    }

    /**
     * Builds a URI that reuses the path of originalUri under this provider's authority and adds a
     * fresh token query parameter. It stays valid for TOKEN_EXPIRE_TIME after issue.
     */
    public static synchronized Uri createAuthorizedUri(Context context, Uri originalUri) {

        Uri.Builder b = getContentUri(context).buildUpon();
        String token = String.valueOf(random.nextLong());

        // Uses elapsedRealtime, which keeps counting through deep sleep and is not moved by
        // wall-clock changes.
        long expire = SystemClock.elapsedRealtime() + TOKEN_EXPIRE_TIME;

        b.path(originalUri.getPath());
        b.appendQueryParameter("token", token);

        Uri authorizedUri = b.build();

        // The whole URI, query included, is the map key. A request only matches if it carries
        // exactly this path and token.
        authorizedUris.put(authorizedUri, expire);

        return authorizedUri;
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".tokenaccess.attachmentprovider");
    }

    /**
     * Removes expired entries first, so an expired URI is never reported as authorized.
     */
    public static synchronized boolean isAuthorized(Uri uri) {
        disableExpiredUris();

        boolean isAuth = authorizedUris.containsKey(uri);

        return isAuth;
    }

    /**
     * Collects the expired keys first and removes them afterwards. Removing during the keySet loop
     * would throw ConcurrentModificationException.
     */
    private static void disableExpiredUris() {
        long now = SystemClock.elapsedRealtime();
        List<Uri> expiredUris = new ArrayList<Uri>();

        for (Uri aUri : authorizedUris.keySet()) {
            if (authorizedUris.get(aUri) < now) {
                expiredUris.add(aUri);
            }
        }

        for (Uri anExpiredUri : expiredUris) {
            authorizedUris.remove(anExpiredUri);
        }
    }

    /**
     * Needs no token, because the type is looked up on the translated URI without the token.
     */
    @Override
    public String getType(Uri uri) {
        Uri originalUri = translateUri(uri);
        return super.getType(originalUri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The token is checked before the mode, so a caller without a token always gets the token
        // error.
        if (!isAuthorized(uri)) {
            throw new SecurityException("URI does not contain a valid access token.");
        }

        if (!mode.equalsIgnoreCase("r")) {
            throw new SecurityException("Only read access (r) is allowed as mode (Mode: " + mode + ")");
        }
        Uri originalUri = translateUri(uri);

        return super.openFile(originalUri, mode);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {

        ParcelFileDescriptor fd = openFile(uri, mode);

        // A length of -1 means the descriptor covers the file from offset 0 to its end.
        return fd != null ? new AssetFileDescriptor(fd, 0, -1) : null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        /*
         * Supports query string parameter based authentication of uris
         */
        if ("*/*".equals(mimeTypeFilter)) {
            // If they can take anything, the untyped open call is good
            return openAssetFile(uri, "r");
        }

        String baseType = getType(uri);
        if (baseType != null && compareMimeTypes(baseType, mimeTypeFilter)) {
            // Use old untyped open call if this provider has a type for
            // this
            // URI and it matches the request.
            return openAssetFile(uri, "r");
        }

        throw new FileNotFoundException("Can't open " + uri + " as type " + mimeTypeFilter);
    }

    /**
     * Maps the token URI back to the parent provider's URI using only the path. The token query is
     * dropped.
     */
    private Uri translateUri(Uri authenticatedUri) {
        Uri.Builder b = getContentURI().buildUpon();
        b.path(authenticatedUri.getPath());
        return b.build();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        if (!isAuthorized(uri)) {
            throw new SecurityException("URI does not contain a valid access token.");
        }

        // Rejects a request only when it has neither three path segments nor segments accepted by
        // isUriSegmentsFromRest.
        if (uri.getPathSegments().size() != 3 && !isUriSegmentsFromRest(uri.getPathSegments())) {
            throw new SecurityException("URI is required to contain database name and attachment id.");
        }

        // Any caller selection and sort order are dropped, and null is passed to the parent
        // instead.
        return super.query(uri, projection, null, null, null);
    }

    /**
     * Returns true if a mimeType matches a desired mimeType which could be a
     * pattern. For example, if mimeType is "image/png" and desiredMimeType is
     * "image/*" the result will be true.
     *
     * @param mimeType        A mime type to check
     * @param desiredMimeType A desired mime type which could be a pattern
     * @return true if mimeType matches desiredMimeType, false otherwise
     */
    private static boolean compareMimeTypes(String mimeType, String desiredMimeType) {
        final int typeLength = desiredMimeType.length();
        boolean rv = false;

        // The length check makes the cheap comparison first before the string comparison.
        if (typeLength == 3 && desiredMimeType.equals("*/*")) {
            rv = true;
        } else {
            // Get the type and subtype of the desiredMimeType
            final int slashpos = desiredMimeType.indexOf('/');

            // A filter with no slash, or one that starts with a slash, never matches.
            if (slashpos > 0) {
                if (typeLength == slashpos + 2 && desiredMimeType.charAt(slashpos + 1) == '*') {
                    /*
                     * The desiredMimeType is of the form "image/*" so a
                     * match is valid if the base type matches.
                     */
                    if (desiredMimeType.regionMatches(0, mimeType, 0, slashpos + 1)) {
                        rv = true;
                    }
                } else if (desiredMimeType.equals(mimeType)) {
                    // A simple exact comparison matches
                    rv = true;
                }
            }
        }

        return rv;
    }
}
