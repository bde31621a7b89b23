/*
 * Attachment for file and content URIs that adds no fields, so its Parcel layout is the base
 * layout unchanged.
 */
package com.meltarix.portal.model;

import android.os.Parcel;

/**
 * Parcelable Model for a remote message attachment with generic implementation for local and
 * content uri.
 */
public class GenericComposeAttachment extends ComposeAttachment {

    private static final long serialVersionUID = 4532562123123314567L;

    /**
     * The constructor is private, so a Parcel can only become this type through CREATOR.
     */
    private GenericComposeAttachment(Parcel in) {
        super(in);
    }

    public GenericComposeAttachment() {
    }

    /**
     * Only delegates; reading back through CREATOR matches this layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<GenericComposeAttachment> CREATOR = new Creator<GenericComposeAttachment>() {
        @Override
        public GenericComposeAttachment createFromParcel(Parcel in) {
            return new GenericComposeAttachment(in);
        }

        @Override
        public GenericComposeAttachment[] newArray(int size) {
            return new GenericComposeAttachment[size];
        }
    };
}
