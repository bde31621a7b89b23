/*
 * Saved scroll location of a list, an item position plus an offset, kept across being parceled.
 * Position is written and read before offset; changing that order on only one side would swap the
 * two values on restore.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class ScrollPosition implements Parcelable {

    public static final Parcelable.Creator<ScrollPosition> CREATOR = new Parcelable.Creator<ScrollPosition>() {
        @Override
        public ScrollPosition createFromParcel(Parcel source) {
            return new ScrollPosition(source);
        }

        @Override
        public ScrollPosition[] newArray(int size) {
            return new ScrollPosition[size];
        }
    };

    private final int position;
    private final int offset;

    public ScrollPosition(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }

    /**
     * Reads in the order writeToParcel writes: position, then offset.
     */
    public ScrollPosition(Parcel parcel) {
        this.position = parcel.readInt();
        this.offset = parcel.readInt();
    }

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

    @Override
    public String toString() {
        return "ScrollPosition{" +
                "position=" + position +
                ", offset=" + offset +
                '}';
    }
}
