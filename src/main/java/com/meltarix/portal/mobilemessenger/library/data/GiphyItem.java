/*
 * Immutable value for one GIF: an id plus static-preview, preview and original URLs, passable
 * between Android components as a Parcelable. CREATOR rebuilds instances through the Parcel
 * constructor, which must read the four strings in the order writeToParcel writes them. Equality
 * and the hash use all four fields.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nonnull;

public class GiphyItem implements Parcelable {

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an item and newArray to
     * create arrays of items.
     */
    public static final Creator<GiphyItem> CREATOR = new Creator<GiphyItem>() {
        @Override
        public GiphyItem createFromParcel(Parcel parcel) {
            return new GiphyItem(parcel);
        }

        @Override
        public GiphyItem[] newArray(int size) {
            return new GiphyItem[size];
        }
    };
    public final  String id;
    public final  String staticPreviewGifUrl;
    public final  String previewGifUrl;
    public final  String originalGifUrl;

    public GiphyItem(@Nonnull String id,
                     @Nonnull String staticPreviewGifUrl,
                     @Nonnull String previewGifUrl,
                     @Nonnull String originalGifUrl) {
        this.id = id;
        this.staticPreviewGifUrl = staticPreviewGifUrl;
        this.previewGifUrl = previewGifUrl;
        this.originalGifUrl = originalGifUrl;
    }

    /**
     * Reads the fields in the order id, static preview, preview, original. Changing this order or
     * the order in writeToParcel on its own would swap URLs when unparcelling.
     */
    GiphyItem(Parcel parcel) {
        this.id = parcel.readString();
        this.staticPreviewGifUrl = parcel.readString();
        this.previewGifUrl = parcel.readString();
        this.originalGifUrl = parcel.readString();
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also rejects null. The fields are compared directly because the public
        // constructor marks them non-null.
        if (!(object instanceof GiphyItem)) {
            return false;
        }

        GiphyItem that = (GiphyItem) object;

        return this.id.equals(that.id)
                && this.staticPreviewGifUrl.equals(that.staticPreviewGifUrl)
                && this.previewGifUrl.equals(that.previewGifUrl)
                && this.originalGifUrl.equals(that.originalGifUrl);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + staticPreviewGifUrl.hashCode();
        result = 31 * result + previewGifUrl.hashCode();
        result = 31 * result + originalGifUrl.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Giphy item with id: " + id
                + ", static preview url: " + staticPreviewGifUrl
                + ", preview url: " + previewGifUrl
                + ", original url: " + originalGifUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.staticPreviewGifUrl);
        dest.writeString(this.previewGifUrl);
        dest.writeString(this.originalGifUrl);
    }
}
