/*
 * Holds the views of one drop-down row, fills them from a SpinnerItemModel and reports taps by
 * adapter position. initClickListener is called once when the holder is created, while
 * setClickListener may swap the target on every bind.
 */
package com.meltarix.portal.android.onlinestorage.shares.spinner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.onlinestorage.module.R;

public class SpinnerViewHolder extends RecyclerView.ViewHolder {

    private final ImageView ivIcon;
    private final ImageView ivArrow;
    private final TextView tvText;
    private ClickListener clickListener;

    public SpinnerViewHolder(View itemView) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.iv_dropdown_image);
        ivArrow = itemView.findViewById(R.id.iv_dropdown_arrow);
        tvText = itemView.findViewById(R.id.tv_dropdown_label);
    }

    public void bind(SpinnerItemModel item, boolean needsAnArrow) {
        ivIcon.setImageResource(item.getIconRes());
        tvText.setText(item.getTitle());
        int position = getAdapterPosition();
        // The arrow shows only when needsAnArrow is set and the position is 0 or NO_POSITION. At
        // position 0 it is turned 180 degrees, as for the top row of a three-item list.
        ivArrow.setVisibility(needsAnArrow && position <= 0 ? View.VISIBLE : View.GONE);
        ivArrow.setRotation(position == 0 ? 180 : 0);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void initClickListener() {
        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();
            // Ignores taps while the row has no adapter position, such as during its removal.
            if (position != RecyclerView.NO_POSITION && clickListener != null) {
                clickListener.onClick(position);
            }
        });
    }

    public void showIcon(boolean isVisible) {
        ivIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public interface ClickListener {

        void onClick(int position);

    }
}
