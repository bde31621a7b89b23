/*
 * Extends Resource with an UploadFile payload that travels with it through parcels. The three base
 * strings are written first and the file is appended as a Serializable, so the reading constructor
 * must call super(in) before reading the file.
 */
package com.meltarix.portal.android.lib.smartdrive.request.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.lib.smartdrive.utils.UploadFile;

/**
 * Model class to handle upload resources.
 */
public class UploadResource extends Resource {

    public static final Parcelable.Creator<UploadResource> CREATOR = new Parcelable.Creator<UploadResource>() {
        @Override
        public UploadResource createFromParcel(Parcel source) {
            return new UploadResource(source);
        }

        @Override
        public UploadResource[] newArray(int size) {
            return new UploadResource[size];
        }
    };

    public final UploadFile file;

    public UploadResource(String finalResourceKey, String uploadUri, String fileName, UploadFile file) {
        super(finalResourceKey, uploadUri, fileName);
        this.file = file;
    }

    /**
     * Takes only the three string fields from resource and keeps no reference to resource itself.
     */
    public UploadResource(Resource resource, UploadFile file) {
        super(resource.getFinalResourceKey(), resource.getUploadUri(), resource.getFileName());
        this.file = file;
    }

    public UploadResource(Parcel in) {
        super(in);
        // The cast requires an UploadFile at this position in the parcel, which writeToParcel puts
        // there.
        this.file = (UploadFile) in.readSerializable();
    }

    public UploadFile getFile() {
        return file;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.file);
    }
}
