/*
 * Holds a display name, a resource id and an optional ScrollPosition for one path entry, all as
 * public mutable fields. Instances come from create or the no-argument constructor and can cross
 * Android Parcel boundaries, but only name and resourceId travel in the parcel. Equality and
 * hashing cover all three fields and accept nulls in each.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition;

import java.util.Objects;

public class BreadcrumbSegment implements Parcelable {
    public String name;
    public String resourceId;
    /**
     * Not written by writeToParcel, so a segment rebuilt from a parcel has this field null and any
     * set position is gone after that round trip.
     */
    public ScrollPosition scrollPosition;

    public BreadcrumbSegment() {}


    public static BreadcrumbSegment create(String resourceId, String name, String unused){
        return create(resourceId, name);
    }

    public static BreadcrumbSegment create(String resourceId, String name){
        BreadcrumbSegment bl = new BreadcrumbSegment();
        bl.name = name;
        bl.resourceId = resourceId;
        return bl;
    }


    @Override
    public String toString() {
        // A null name renders as an empty string, so joining segments never produces the text
        // null.
        return name == null? "": name;
    }

    @Override
    public boolean equals(Object o){
        if (this == o){
            return true;
        }
        if (o == null || getClass() != o.getClass()) return false;

        BreadcrumbSegment segment = (BreadcrumbSegment) o;

        if (!Objects.equals(name, segment.name)) return false;
        if (!Objects.equals(resourceId, segment.resourceId)) return false;
        return Objects.equals(scrollPosition, segment.scrollPosition);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares with the usual 31 multiplier, so
        // equal segments hash alike; a null field contributes 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (resourceId != null ? resourceId.hashCode() : 0);
        result = 31 * result + (scrollPosition != null ? scrollPosition.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the private Parcel constructor, which reads name first and then resourceId.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(resourceId);
    }

    private BreadcrumbSegment(Parcel in) {
        this.name = in.readString();
        this.resourceId = in.readString();
    }

    public static final Parcelable.Creator<BreadcrumbSegment> CREATOR = new Parcelable.Creator<BreadcrumbSegment>() {
        @Override
        public BreadcrumbSegment createFromParcel(Parcel parcel) {
            return new BreadcrumbSegment(parcel);
        }

        @Override
        public BreadcrumbSegment[] newArray(int size) {
            return new BreadcrumbSegment[size];
        }
    };
}
