/*
 * Pairs a drawable resource id with a Drawable that can be set later. Equality and hashing use
 * only the id, so two instances with the same id match in sets and maps whatever drawable each
 * holds.
 */
package com.meltarix.portal.androidmediakeyboard;

import android.graphics.drawable.Drawable;

public class VectorDrawableType {
    public final int resId;
    private Drawable vectorDrawable;

    public VectorDrawableType(int resId) {
        this.resId = resId;
        vectorDrawable = null;
    }

    public Drawable getVectorDrawable() {
        return vectorDrawable;
    }

    public void setVectorDrawable(Drawable vectorDrawable) {
        this.vectorDrawable = vectorDrawable;
    }

    @Override
    public int hashCode() {
        // The id is the hash, which keeps it consistent with equals.
        return resId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof VectorDrawableType && resId == ((VectorDrawableType) obj).resId;
    }

    @Override
    public String toString() {
        return "VectorDrawableType{" + "resId=" + resId + ", vectorDrawable=" + vectorDrawable + '}';
    }
}
