/*
 * Holds one breadcrumb level: a display name, a resource string and an optional scroll position.
 * It can be passed between Android components as a Parcelable. Only name and resource cross the
 * parcel; the scroll position stays with the instance that set it. Equality and hashing cover all
 * three fields, each compared null-safely.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.lib.smartdrive.fragment.ScrollPosition;

/**
 * Class representation of the model for each segment (level) inside the Breadcrumb.
 * The segment can be direct folder like Root or aliases like pictures or inbox etc.
 */
public class BreadcrumbSegment implements Parcelable {

    public String name;
    public String resource;
    public ScrollPosition scrollPosition;

    /**
     * Writes name, then resource; the private Parcel constructor must read them in this same
     * order. scrollPosition is not written, so a segment rebuilt from a parcel has it null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.resource);
    }

    public BreadcrumbSegment() {
    }

    private BreadcrumbSegment(Parcel in) {
        this.name = in.readString();
        this.resource = in.readString();
    }

    public static final Parcelable.Creator<BreadcrumbSegment> CREATOR = new Parcelable.Creator<BreadcrumbSegment>() {
        public BreadcrumbSegment createFromParcel(Parcel source) {
            return new BreadcrumbSegment(source);
        }

        public BreadcrumbSegment[] newArray(int size) {
            return new BreadcrumbSegment[size];
        }
    };

    /**
     * Note the argument order: resource comes first and name second, the reverse of the field
     * order.
     */
    public static BreadcrumbSegment create(String resource, String name) {
        BreadcrumbSegment breadcrumbSegmentModel = new BreadcrumbSegment();
        breadcrumbSegmentModel.name = name;
        breadcrumbSegmentModel.resource = resource;
        return breadcrumbSegmentModel;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BreadcrumbSegment that = (BreadcrumbSegment) o;

        // A null field equals only a null field; for example, two segments with null names and
        // equal resources still need equal scrollPosition values to be equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (resource != null ? !resource.equals(that.resource) : that.resource != null) return false;
        return scrollPosition != null ? scrollPosition.equals(that.scrollPosition) : that.scrollPosition == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (resource != null ? resource.hashCode() : 0);
        result = 31 * result + (scrollPosition != null ? scrollPosition.hashCode() : 0);
        return result;
    }

    public static BreadcrumbSegment create(String resource, String name, String nameRelativeToParent) {
        // intentionally ignore the 3rd parameter
        return create(resource, name);
    }
}
