/*
 * Lets each holder type supply its own layout and construction: createViewHolder inflates
 * getLayoutId() without attaching it to parent, then hands the view to createHolder.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderCreator {
    public abstract TransferViewHolder createHolder(View inflate);

    public abstract int getLayoutId();

    public TransferViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater.inflate(getLayoutId(), parent, false));
    }
}
