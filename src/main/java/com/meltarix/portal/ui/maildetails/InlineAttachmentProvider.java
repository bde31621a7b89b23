/*
 * Serves inline mail attachments to readers such as a WebView as read-only file descriptors.
 * openFile matches the URI path against URI_PATH_PATTERN and Base64-decodes the cid segment. It
 * strips everything up to and including "cid:" and asks the AttachmentRepository for the local
 * path URI of that mail id and cid, which createParcelFileDescriptor opens read-only. Every other
 * provider operation throws UnsupportedOperationException. The repository is looked up on the
 * first openFile call unless the field was set beforehand.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.injection.ComponentProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.Charsets;

import timber.log.Timber;

public class InlineAttachmentProvider extends ContentProvider {

    public static final String CID_PREFIX = "cid:";

    /**
     * InlineResourceConverter builds image URIs with this same authority, so both sides must agree
     * on it.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".InlineAttachment";
    }

    /**
     * Path shape is "/<mailId>/Attachment/<encoded cid>". Group 1 is the numeric mail id and group
     * 2 is the Base64 cid. The class also accepts '-' and '_', so URL-safe Base64 text containing
     * those characters matches.
     */
    private static final Pattern URI_PATH_PATTERN = Pattern.compile(
            "/(\\d+)" + "/Attachment/" + "([A-Za-z0-9+/_-]+)");

    /**
     * Stays null until openFile first needs it; because it is package-private, it can be set
     * beforehand and the component lookup is skipped.
     */
    AttachmentRepository attachmentRepository;

    /**
     * Creates a Content Provider that handles inline resources.
     */
    public InlineAttachmentProvider() {
        super();
    }

    @Override
    public boolean onCreate() {
        // Nothing is prepared here; the repository is resolved lazily in openFile.
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public String getType(@NonNull Uri uri) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) {

        if (attachmentRepository == null) {
            attachmentRepository = ComponentProvider.getApplicationComponent().getAttachmentRepository();
        }

        // matches() needs the whole path to fit, so "/42/Attachment/abc" gives mail id "42" and
        // encoded cid "abc", while extra segments or characters outside the class make the call
        // return null.
        Matcher m = URI_PATH_PATTERN.matcher(uri.getPath());
        if (!m.matches()) {
            return null;
        }

        ParcelFileDescriptor parcelFileDescriptor = null;
        try {

            String id = m.group(1);
            String cidHash = m.group(2);

            // Group 1 holds only digits, and the decoded cid selects which inline part of that
            // mail is wanted.
            String contentUri = attachmentRepository.getInlineAttachmentLocalPathUri(Long.parseLong(id), getCid(cidHash));

            // A null path from the repository means no local copy, and openFile returns null.
            if (contentUri != null) {
                parcelFileDescriptor = createParcelFileDescriptor(contentUri);
            }

        } catch (FileNotFoundException e) {
            // A missing file is only logged, and the caller receives null instead of an exception.
            Timber.e(e, "File not found for uri %s", uri.toString());
        }

        return parcelFileDescriptor;
    }

    @VisibleForTesting
    protected ParcelFileDescriptor createParcelFileDescriptor(@Nullable String contentUri)
            throws FileNotFoundException {
        if (contentUri != null) {
            Uri parsedUri = Uri.parse(contentUri);
            return ParcelFileDescriptor.open(new File(parsedUri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        } else {
            return null;
        }
    }

    private String getCid(String cidEncodedString) {
        // URL_SAFE decodes '-' and '_' as the last two Base64 digits, matching the characters the
        // path pattern admits.
        String cidString = new String(Base64.decode(cidEncodedString, Base64.URL_SAFE), Charsets.UTF_8);
        // For decoded text "cid:img1@x", indexOf gives 0 and the offset is 4, so "img1@x" is
        // returned.
        final int offset = cidString.indexOf(CID_PREFIX) + CID_PREFIX.length();
        return cidString.substring(offset);
    }
}
