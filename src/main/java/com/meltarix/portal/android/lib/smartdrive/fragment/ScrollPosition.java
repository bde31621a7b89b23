/*
 * Holds a list's scroll state as the first visible item position plus that item's pixel offset,
 * and is Parcelable so it can be stored in a Bundle when the view is recreated.
 */
package com.meltarix.portal.android.lib.smartdrive.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class ScrollPosition implements Parcelable {
    private final int position;

    private final int offset;

    public ScrollPosition(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }

    /**
     * Reads position and then offset, the same order in which writeToParcel writes them; swapping
     * either side would exchange the two values on restore.
     */
    protected ScrollPosition(Parcel in) {
        position = in.readInt();
        offset = in.readInt();
    }

    public static final Parcelable.Creator<ScrollPosition> CREATOR = new Parcelable.Creator<ScrollPosition>() {
        @Override
        public ScrollPosition createFromParcel(Parcel in) {
            return new ScrollPosition(in);
        }

        @Override
        public ScrollPosition[] newArray(int size) {
            return new ScrollPosition[size];
        }
    };

    public int getOffset() {
        return offset;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(offset);
    }
}
