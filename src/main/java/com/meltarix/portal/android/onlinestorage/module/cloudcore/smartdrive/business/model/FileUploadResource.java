/*
 * Pairs an upload target (final key, upload URI, file name) with the UploadFile to send, and
 * carries both across a Parcel. The parent writes its strings first and this class appends the
 * file as a Serializable, so the Parcel constructor must read them back in that same order.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model;

import android.os.Parcel;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile;

public class FileUploadResource extends UploadResource {

    /**
     * Lets a Parcel holding this subclass be rebuilt as FileUploadResource rather than as a plain
     * UploadResource.
     */
    public static final Creator<FileUploadResource> CREATOR = new Creator<FileUploadResource>() {
        public FileUploadResource createFromParcel(Parcel source) {
            return new FileUploadResource(source);
        }

        public FileUploadResource[] newArray(int size) {
            return new FileUploadResource[size];
        }
    };

    public final UploadFile file;

    public FileUploadResource(String finalResourceKey, String uploadUri, String fileName, UploadFile file) {
        super(finalResourceKey, uploadUri, fileName);
        this.file = file;
    }

    /**
     * Copies key, upload URI and file name from an existing UploadResource; the share URI is not
     * passed on, so getShareUri returns null on the result.
     */
    public FileUploadResource(UploadResource uploadResource, UploadFile file) {
        super(uploadResource.getFinalResourceKey(), uploadResource.getUploadUri(), uploadResource.getFileName());
        this.file = file;
    }

    /**
     * The parent reads its four strings before the file is read, matching writeToParcel.
     */
    private FileUploadResource(Parcel source) {
        super(source);
        file = (UploadFile) source.readSerializable();
    }

    public UploadFile getFile() {
        return file;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(file);
    }
}
