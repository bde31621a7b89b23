package com.meltarix.portal.android.onlinestorage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider;

/**
 * Abstract class that enforce {@link AbstractResourceViewHolder} creation
 */
public abstract class ViewHolderCreator<T extends AbstractResourceViewHolder> {

    /**
     * Return the concrete {@link AbstractResourceViewHolder} instance
     *
     * @param inflater                        the layout inflater to use for inflating layouts
     * @param parent                          the parent view where the new view will be added
     * @param listGlideRequestBuilderProvider the provider which holds a {@link com.bumptech.glide.RequestBuilder}
     * @return the concrete {@link AbstractResourceViewHolder}
     */
    public T createViewHolder(final LayoutInflater inflater, final ViewGroup parent, final ListGlideRequestBuilderProvider listGlideRequestBuilderProvider) {
        // attachToRoot is false because the RecyclerView adds the view itself; attaching here
        // would make it throw when the view is added a second time.
        return createHolder(inflater.inflate(getLayoutId(), parent, false), listGlideRequestBuilderProvider);
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Returns the concrete view holder
     *
     * @param itemView                        the view to hold for the view holder
     * @param listGlideRequestBuilderProvider the provider which holds a {@link com.bumptech.glide.RequestBuilder}
     * @return the concrete {@link AbstractResourceViewHolder}
     */
    public abstract T createHolder(final View itemView, final ListGlideRequestBuilderProvider listGlideRequestBuilderProvider);

}
