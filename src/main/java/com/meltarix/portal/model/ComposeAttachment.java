/*
 * Parcelable attachment model for composed messages, built from a database cursor row or restored
 * from a Parcel. getAttachment picks a subclass by the row's URI scheme, fills the shared fields
 * and derives the Base64 size. writeToParcel and the Parcel constructor must keep the same field
 * order, and subclasses append their own fields after it. Fields not read from the cursor, such as
 * contentID and asLink, keep their defaults until a setter changes them.
 */
package com.meltarix.portal.model;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generic Model for a remote message attachment.
 */
public class ComposeAttachment implements Parcelable {

    private long id;
    private String name;
    private String contentType;
    private long size;
    private long base64EncodedSize;
    private Uri uri;
    private String contentID = null;
    private boolean asLink = false;
    private Uri localUri;

    private long attachmentId;

    /**
     * This CREATOR always rebuilds a plain ComposeAttachment; each subclass declares its own
     * CREATOR to restore its own type and extra fields.
     */
    public static final Creator<ComposeAttachment> CREATOR = new Creator<ComposeAttachment>() {
        @Override
        public ComposeAttachment createFromParcel(Parcel in) {
            return new ComposeAttachment(in);
        }

        @Override
        public ComposeAttachment[] newArray(int size) {
            return new ComposeAttachment[size];
        }
    };

    public ComposeAttachment() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    protected ComposeAttachment(Parcel in) {
        id = in.readLong();
        name = in.readString();
        contentType = in.readString();
        size = in.readLong();
        base64EncodedSize = in.readLong();
        uri = in.readParcelable(Uri.class.getClassLoader());
        contentID = in.readString();
        // asLink is stored as an int, 1 for true and 0 for false.
        asLink = (in.readInt() == 1);
        localUri = in.readParcelable(Uri.class.getClassLoader());
        attachmentId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(contentType);
        dest.writeLong(size);
        dest.writeLong(base64EncodedSize);
        dest.writeParcelable(uri, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(contentID);
        dest.writeInt(asLink ? 1 : 0);
        dest.writeParcelable(localUri, PARCELABLE_WRITE_RETURN_VALUE);
        // Written last, so subclasses write their extra fields after this one.
        dest.writeLong(attachmentId);
    }

    /**
     * Constructs a ComposeAttachment from a supported scheme with the
     * details from an attachment entry of the given cursor.
     *
     * @param cursor the cursor pointing to the current attachment entry
     * @return The created ComposeAttachment or null if the uri could not be found in the cursor.
     * @throws IllegalArgumentException if the uri scheme is not supported
     */
    public static ComposeAttachment getAttachment(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // row must carry every column read below.
        final String uriString = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
        if (uriString == null) {
            return null;
        }
        Uri uri = Uri.parse(uriString);

        ComposeAttachment attachment = null;
        // file and content map to GenericComposeAttachment, smartdrive maps to
        // SmartDriveComposeAttachment, and trinity or any string beginning with ../../ maps to
        // TrinityComposeAttachment. Any other scheme leaves attachment null.
        if ("file".equals(uri.getScheme()) || "content".equals(uri.getScheme())) {
            attachment = new GenericComposeAttachment();
        } else if ("smartdrive".equals(uri.getScheme())) {
            attachment = new SmartDriveComposeAttachment();
        } else if ("trinity".equals(uri.getScheme())
                || uri.toString().startsWith("../../")) {
            attachment = new TrinityComposeAttachment();
        }

        if (attachment == null) {
            throw new IllegalArgumentException("Could not recognize Uri scheme: " + uri);
        }
        if (uri.toString().startsWith("../../")) {
            attachment.uri = Uri.parse("trinity://" + uri.toString());
        } else {
            attachment.uri = uri;
        }
        attachment.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        final String localPathUriString = cursor.getString(cursor.getColumnIndexOrThrow("localPathUri"));
        // A null localPathUri leaves localUri null.
        if (localPathUriString != null) {
            attachment.localUri = Uri.parse(localPathUriString);
        }
        attachment.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        attachment.size = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
        attachment.contentType = cursor.getString(cursor.getColumnIndexOrThrow("contentType"));
        // Uses the same 4/3 factor as BASE_64_ENCODING_RATE, applied to the size column and
        // truncated by the long cast, so 300 bytes gives 400.
        attachment.base64EncodedSize = (long) (cursor.getLong(cursor.getColumnIndexOrThrow("size")) * 1.3333334f);
        attachment.attachmentId = cursor.getLong(cursor.getColumnIndexOrThrow("attachmentId"));

        // downloadUri on the SmartDrive and Trinity subclasses is not filled here.
        return attachment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getBase64EncodedSize() {
        return base64EncodedSize;
    }

    public void setBase64EncodedSize(long base64EncodedSize) {
        this.base64EncodedSize = base64EncodedSize;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public boolean isAsLink() {
        return asLink;
    }

    public void setAsLink(boolean asLink) {
        this.asLink = asLink;
    }

    public Uri getLocalUri() {
        return this.localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public long getAttachmentId() {
        return attachmentId;
    }

    /**
     * The row id comes from the _id column, while attachmentId is read from its own column.
     */
    public long getId() {
        return id;
    }
}
