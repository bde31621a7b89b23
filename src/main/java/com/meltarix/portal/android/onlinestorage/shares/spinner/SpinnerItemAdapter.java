/*
 * Shows SpinnerItemModel entries as a drop-down whose first row holds the current selection. Each
 * holder is inflated once and bound per position. Row clicks come back by position and are turned
 * into the model for the ClickListener. Row 0 always shows its icon, and other rows show theirs
 * only when showIconForAllItems is set.
 */
package com.meltarix.portal.android.onlinestorage.shares.spinner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.onlinestorage.module.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerItemAdapter<T> extends RecyclerView.Adapter<SpinnerViewHolder> {

    private final boolean showIconForAllItems;
    /**
     * Starts empty, so getItemCount is 0 before setList. setList then stores the given reference
     * without copying it.
     */
    private List<SpinnerItemModel<T>> list = new ArrayList<>();
    private ClickListener<T> clickListener;

    /**
     * One listener is shared by every holder, and it looks the model up in list at click time, so
     * a click always reads the current list.
     */
    private final SpinnerViewHolder.ClickListener itemClickListener = position -> {
        if (clickListener != null) {
            clickListener.onClick(list.get(position));
        }
    };

    public SpinnerItemAdapter(boolean showIconForAllItems) {
        this.showIconForAllItems = showIconForAllItems;
    }

    @Override
    public SpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_item_drop_down, parent, false);
        SpinnerViewHolder spinnerViewHolder = new SpinnerViewHolder(itemView);
        spinnerViewHolder.initClickListener();
        return spinnerViewHolder;
    }

    @Override
    public void onBindViewHolder(SpinnerViewHolder holder, int position) {
        holder.bind(list.get(position), list.size() > 1);
        holder.showIcon(showIconForAllItems || position == 0);
        holder.setClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<SpinnerItemModel<T>> spinnerItemModels) {
        this.list = spinnerItemModels;
        notifyDataSetChanged();
    }

    public void setOnClickListener(ClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Requires a non-empty list. It changes the list that was passed to setList in place, so that
     * list must support remove and add.
     */
    public void replaceFirstItem(SpinnerItemModel<T> spinnerItemModel) {
        list.remove(0);
        list.add(0, spinnerItemModel);
        notifyDataSetChanged();
    }

    public T getCurrentItem() {
        return list.get(0).getItem();
    }

    public interface ClickListener<T> {
        void onClick(SpinnerItemModel<T> item);
    }
}
