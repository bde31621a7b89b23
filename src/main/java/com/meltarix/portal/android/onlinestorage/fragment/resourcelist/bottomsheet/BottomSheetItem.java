/*
 * A clickable bottom-sheet menu row that shows a caption next to an icon. Every constructor ends
 * in initialize, which inflates the item layout into this FrameLayout, finds the child views and
 * applies any icon and text given as XML attributes. Later, the setters change the caption, icon
 * drawable, visibility and rotation, and setSelected passes the selection state down to the inner
 * views.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.meltarix.portal.android.onlinestorage.module.R;

public class BottomSheetItem extends FrameLayout {

    /**
     * These child views are set by bindView and stay null until initialize has run, so every other
     * method relies on the constructor having finished.
     */
    private TextView text;
    private AppCompatImageView icon;
    private View root;

    public BottomSheetItem(@NonNull Context context) {
        this(context, null);
    }

    public BottomSheetItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    @TargetApi(21)
    public BottomSheetItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Inflation must come before bindView, because the child views only exist once the layout
        // is attached to this container.
        inflate(context, R.layout.cloud_bottom_sheet_item, this);
        bindView(this);
        setClickable(true);

        // Without attributes, as when the item is built in code, the caption and icon stay empty
        // until setCaption and setDrawable are called.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.cloud_bottom_sheet_item, 0, 0);
            try {
                Drawable icon = a.getDrawable(R.styleable.cloud_bottom_sheet_item_cloud_bs_menu_icon);
                String caption = a.getString(R.styleable.cloud_bottom_sheet_item_cloud_bs_menu_text);

                text.setText(caption);
                this.icon.setImageDrawable(icon);
            } finally {
                // Recycling in finally releases the TypedArray even when reading an attribute
                // throws.
                a.recycle();
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Each inner view gets the state so that its own selected-state drawables and colours
        // follow the row.
        root.setSelected(selected);
        icon.setSelected(selected);
        text.setSelected(selected);

        super.setSelected(selected);
    }

    private void bindView(View root) {
        // The argument is this item, so the lookup searches the inflated layout for the view with
        // id root.
        this.root = root.findViewById(R.id.root);
        this.text = root.findViewById(R.id.text);
        this.icon = root.findViewById(R.id.icon);
    }

    public void setIconVisible(Boolean visible) {
        // INVISIBLE keeps the icon's space, so captions stay aligned whether or not the icon
        // shows. The Boolean is unboxed, so it must not be null.
        icon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIconRotation(float rotation) {
        icon.setRotation(rotation);
    }

    public void setDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setCaption(String caption) {
        this.text.setText(caption);
    }
}
