/*
 * Backs a RecyclerView of Giphy results with an optional progress row at the end. Results live in
 * items, and while isLoadingMore is set getItemCount reports one extra position, which
 * getItemViewType maps to the load-more type. Result rows get a GiphyViewHolder with its own
 * GiphyItemRenderer, and the progress row gets a bare holder that binds nothing. addItems, clear
 * and setIsLoadingMore change the list or the flag first and then send the matching range
 * notification, so positions stay in step.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.GiphyItem;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.GiphyItemRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.Renderer;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * The adapter is responsible for creating {@link GiphyViewHolder} instances.
 * Each of those are responsible for displaying a single giphy animation item.
 *
 */
public class GiphyChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = GiphyChooserAdapter.class.getSimpleName();

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; any other value makes onCreateViewHolder throw.
     */
    static final int VIEW_TYPE_GIPHY_ITEM = 0;
    static final int VIEW_TYPE_LOAD_MORE = 1;

    @Nonnull
    private final PicassoEncrypted picassoEncrypted;

    /**
     * Read each time a result holder is created and passed into its renderer, so a later
     * setGiphyAdapterCallback call does not reach renderers built before it; null until set.
     */
    private GiphyAdapterCallback giphyAdapterCallback;
    private boolean isLoadingMore;

    final List<GiphyItem> items;

    public GiphyChooserAdapter(@Nonnull final PicassoEncrypted picassoEncrypted){
        this.picassoEncrypted = picassoEncrypted;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_GIPHY_ITEM:
                View giphyChooserItemView = inflater.inflate(R.layout.view_giphychooser_item, parent, false);
                holder = new GiphyViewHolder(giphyChooserItemView, new GiphyItemRenderer(picassoEncrypted, giphyAdapterCallback));
                break;
            case VIEW_TYPE_LOAD_MORE:
                LogUtils.d(LOG_TAG, "Creating loading more view");
                View loadMoreView = inflater.inflate(R.layout.view_loading_more, parent, false);
                holder = new RecyclerView.ViewHolder(loadMoreView){}; // TODO make this a real viewholder instead of abstract class
                break;
            default: throw new IllegalStateException("Unknown view type: "+viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_GIPHY_ITEM;
        // Only the last position is the progress row, and only while loading: with 5 items and
        // loading on, getItemCount is 6 and position 5 gets VIEW_TYPE_LOAD_MORE.
        if(isLoadingMore && position == getItemCount()-1){
            type = VIEW_TYPE_LOAD_MORE;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(getItemViewType(position)) {
            case VIEW_TYPE_GIPHY_ITEM:
                ((GiphyViewHolder)holder).bind(items.get(position));
                break;
            case VIEW_TYPE_LOAD_MORE:
                LogUtils.d(LOG_TAG, "Binding loading more view");
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (isLoadingMore ? 1 : 0);
    }

    public void setGiphyAdapterCallback(GiphyAdapterCallback giphyAdapterCallback) {
        this.giphyAdapterCallback = giphyAdapterCallback;
    }

    public List<GiphyItem> getCurrentItems(){
        // Returns a copy, so callers can keep or change it without touching the adapter's rows.
        return new ArrayList<>(items);
    }

    public void addItems(List<GiphyItem> items){
        int previousLength = this.items.size();
        // New results go in at the old size, which is also where the progress row sat, so while
        // loading that row is pushed down behind them.
        this.items.addAll(items);
        this.notifyItemRangeInserted(previousLength, items.size());
    }

    public void clear(){
        int itemCount = items.size();
        this.items.clear();
        // Only result rows are reported removed; with loading on, the progress row stays and
        // becomes position 0.
        this.notifyItemRangeRemoved(0, itemCount);
    }

    public void setIsLoadingMore(boolean isLoadingMore){
        // Returning early keeps a repeated call from reporting an insert or removal that did not
        // happen.
        if(this.isLoadingMore == isLoadingMore){
            return; // no change
        }
        LogUtils.d(LOG_TAG, "Changing load more view state: "+isLoadingMore);
        int oldItemCount = getItemCount();
        boolean wasLoadingMore = this.isLoadingMore;
        this.isLoadingMore = isLoadingMore;
        // Turning loading on inserts at the old count: 5 items give a count of 5, so the progress
        // row appears at position 5.
        int insertedRemovedItemPosition = oldItemCount;
        if(wasLoadingMore){
            // do again, after we have set the other value
            insertedRemovedItemPosition = getItemCount();
            this.notifyItemRemoved(insertedRemovedItemPosition);
        }else{
            this.notifyItemInserted(insertedRemovedItemPosition);
        }
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    static class GiphyViewHolder extends RecyclerView.ViewHolder {

        private final Renderer<GiphyItem> renderer;

        GiphyViewHolder(View itemView, Renderer<GiphyItem> renderer) {
            super(itemView);
            this.renderer = renderer;
            // The renderer is set up once against the inflated view; bind then only renders each
            // new item into it.
            renderer.init(itemView);
        }

        void bind(GiphyItem item) {
            renderer.render(item);
        }
    }

    public interface GiphyAdapterCallback extends GiphyItemRenderer.Callback {

    }

}
