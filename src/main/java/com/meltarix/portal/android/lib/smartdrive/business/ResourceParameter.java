package com.meltarix.portal.android.lib.smartdrive.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Objects;

/**
 * Creates Object for Creating new Resource.
 *
 * to set (almost) all of them, a usage example could look like this:
 * <code>
 * new ResourceParameter("name", ResourceType.FILE, UploadType.SEQ, false, 123456)
 * </code>
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@SuppressWarnings("PMD.AvoidFieldNameMatchingMethodName")
public class ResourceParameter implements Parcelable {

    @JsonProperty(value = "path")
    public String name;

    public ResourceType resourceType;

    public UploadType uploadType;

    public Boolean forceOverwrite;

    public Long size;

    /**
     * Sets only the upload type and size
     * @param uploadType the upload type
     * @param size of the file to be uploaded
     */
    public ResourceParameter(final UploadType uploadType, final long size) {
        this(null, null, uploadType, size);
    }

    /**
     * Set all paramters besides forceOverwrite
     * @param name the first os the path of the resource to be created
     * @param resourceType the resource type
     * @param uploadType the upload type (SEQ or EXT)
     * @param size the filesize of the new file to be created
     */
    public ResourceParameter(final String name, final ResourceType resourceType, final UploadType uploadType, final long size) {
        this(name, resourceType, uploadType, null, size);
    }

    /**
     * Set all Parameters at once
     * @param name the first os the path of the resource to be created
     * @param resourceType the resource type
     * @param uploadType the upload type
     * @param forceOverwrite if set to true, a existing resource will be overwritten
     * @param size the filesize of the new file to be created
     */
    public ResourceParameter(final String name, final ResourceType resourceType, final UploadType uploadType, final Boolean forceOverwrite, final long size) {
        this.name = name;
        this.resourceType = resourceType;
        this.uploadType = uploadType;
        this.forceOverwrite = forceOverwrite;
        // A size of 0 or less leaves size null, and NON_NULL serialization then leaves it out of
        // the JSON.
        if (size > 0) {
            this.size = size;
        }
    }

    public ResourceParameter(final String name, final UploadType uploadType, boolean forceOverwrite, final long size) {
        this(name, ResourceType.FILE, uploadType, forceOverwrite, size);
    }

    public ResourceParameter(final Parcel parcel) {
        readFromParcel(parcel);
    }


    @SuppressWarnings({"PMD.SimplifyBooleanReturns", "PMD.NPathComplexity" }) //Generated method
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceParameter)) {
            return false;
        }
        final ResourceParameter that = (ResourceParameter) obj;
        // size is not compared.
        if (!Objects.equals(this.forceOverwrite, that.forceOverwrite)) {
            return false;
        }

        if (this.name != null) {
            if (!this.name.equals(that.name)) {
                return false;
            }
        } else if (that.name != null) {
            return false;
        }

        if (this.resourceType != that.resourceType) {
            return false;
        } else if (this.uploadType != that.uploadType) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = this.name != null ? this.name.hashCode() : 0;
        // This hashes forceOverwrite only on whether it is null, not on its value, so it stays
        // consistent with equals.
        result = 31 * result + (this.resourceType != null ? this.resourceType.getValue().hashCode() : 0);
        result = 31 * result + (this.uploadType != null ? this.uploadType.hashCode() : 0);
        result = 31 * result + (this.forceOverwrite != null ? 1 : 0);
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.name);
        // Throws NullPointerException when uploadType is null.
        dest.writeString(this.resourceType != null ? this.resourceType.getValue() : null);
        dest.writeString(this.uploadType.name());
        if (this.forceOverwrite != null) {
            dest.writeByte((byte) (this.forceOverwrite ? 1 : 0));
        } else {
            // -1 stands for a null forceOverwrite, and readFromParcel maps -1 back to null.
            dest.writeByte(((byte) -1)); //does not matter which byte we write, we need a placeholder that is not 1 or 0
        }
        if (this.size == null) {
            // A null size is written as 0, and readFromParcel maps 0 back to null. This matches
            // the constructor's rule that only positive sizes are stored.
            dest.writeLong(0);
        } else {
            dest.writeLong((long) this.size);
        }
    }

    public void readFromParcel(final Parcel src) {
        this.name = src.readString();
        this.resourceType = ResourceType.getEnum(src.readString());
        // valueOf throws when the name matches no constant; the value must be one written by
        // writeToParcel.
        this.uploadType = UploadType.valueOf(src.readString());
        byte forceOverwriteByte = src.readByte();
        if (forceOverwriteByte != -1) {
            this.forceOverwrite = forceOverwriteByte == 1;
        }
        long size = src.readLong();
        this.size = size > 0 ? size : null;
    }

    public static final Parcelable.Creator<ResourceParameter> CREATOR = new Parcelable.Creator<ResourceParameter>() {
        public ResourceParameter createFromParcel(final Parcel in) {
            return new ResourceParameter(in);
        }

        public ResourceParameter[] newArray(final int size) {
            return new ResourceParameter[size];
        }
    };
}
