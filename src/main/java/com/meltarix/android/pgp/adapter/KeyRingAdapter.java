/*
 * Binds cursor rows into a RecyclerView list of key rings, and adds section headers to rows whose
 * "type" column contains "private". The first such row at cursor position 0 gets the private-key
 * header. The public-key header goes on rows at or after the count of private keys minus one. That
 * count comes from outside through setPrivateKeyCount, which rebinds every row. Each ViewHolder
 * inflates key_ring_item and sends row taps and share icon taps to the one ItemClickListener given
 * to the adapter.
 */
package com.meltarix.android.pgp.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.android.pgp.R;
import com.meltarix.android.pgp.view.KeyView;
import com.meltarix.portal.android.lib.recyclerviewadapter.CursorRecyclerViewAdapter;

public class KeyRingAdapter extends CursorRecyclerViewAdapter<KeyRingAdapter.ViewHolder> {

    private final ItemClickListener mItemClickListener;
    /**
     * Only places the public-key header, and stays 0 until set, so call setPrivateKeyCount once
     * the count is known.
     */
    private int privateKeyCount = 0;

    public KeyRingAdapter(ItemClickListener itemClickListener) {
        super(null, true);
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder (ViewHolder viewHolder, Cursor cursor){
        // The section headers are hidden first, so a recycled view holder does not keep a header
        // visibility from its previous binding.
        viewHolder.keyView.updateKeyRingInfo(cursor, 3);
        viewHolder.privateKeySectionHeader.setVisibility(View.GONE);
        viewHolder.publicKeySectionHeader.setVisibility(View.GONE);

        // Throws if the cursor has no "type" column, so every cursor given to this adapter must
        // provide it.
        final String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        
        if(type != null && type.contains("private")) {
            if (cursor.getPosition() == 0) {
                viewHolder.privateKeySectionHeader.setVisibility(View.VISIBLE);
            }

            // With privateKeyCount 2 the header shows on private rows at position 1 and later.
            // With the default 0 the bound is -1, so every private row in a cursor of two or more
            // rows shows it.
            if (cursor.getCount() > 1 &&
                cursor.getPosition() >= privateKeyCount - 1) {
                viewHolder.publicKeySectionHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup viewGroup, int viewType){
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View mView = inflater.inflate(R.layout.key_ring_item, viewGroup, false);
        return new ViewHolder(mView, mItemClickListener);
    }

    public void setPrivateKeyCount(int privateKeyCount) {
        this.privateKeyCount = privateKeyCount;
        // Rebinds the whole list, because header placement depends on this count and not on any
        // single row.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        KeyView keyView;
        View publicKeySectionHeader;
        View privateKeySectionHeader;
        View shareIconView;
        final ItemClickListener listener;

        public ViewHolder(View v, final ItemClickListener listener) {
            super(v);
            this.listener = listener;
            keyView = v.findViewById(R.id.keyring_item_view);
            publicKeySectionHeader = v.findViewById(R.id.keyring_public_key_section_header);
            privateKeySectionHeader = v.findViewById(R.id.keyring_private_section_key_header);
            shareIconView = v.findViewById(R.id.keyring_item_share);

            // With no listener no click handlers are attached, so onClick never runs against a
            // null listener.
            if (listener != null) {
                v.setOnClickListener(this);
                shareIconView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // The row and its share icon share this handler, and the view id tells them apart.
            if(v.getId() == R.id.keyring_item_share) {
                listener.onShareOwnPublicKeyClicked();
            } else {
                listener.onItemClicked(v, getAdapterPosition());
            }
        }
    }
}
