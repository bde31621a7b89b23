/*
 * Builds a drawer row from a fixed layout holding a label, a main icon and an auxiliary icon, then
 * fills them from XML attributes. All three constructors end in initialize, which inflates the
 * layout, looks up the child views and applies the label, the icons, the aux icon visibility and
 * the selected state. setSelected keeps the icon, the label, the inner root and this frame in the
 * same selected state, so selectors on any of them switch together.
 */
package com.meltarix.portal.android.onlinestorage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltarix.portal.android.onlinestorage.module.R;

/**
 * Custom drawer menu item.
 */
public class DrawerMenuItem extends FrameLayout {

    private TextView text;

    private ImageView icon;

    private ImageView auxIcon;

    private ConstraintLayout rootLayout;

    public DrawerMenuItem(Context context) {
        this(context, null);
    }

    public DrawerMenuItem(Context context, AttributeSet attrs) {
        // Items created in code pass null attributes, so initialize skips all styling and the
        // children keep their layout defaults.
        this(context, attrs, 0);
    }

    public DrawerMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the children directly to the frame; bindView must
        // come after, since findViewById finds nothing before inflation.
        View.inflate(context, R.layout.cloud_drawer_menu_item, this);

        bindView();

        if (attrs != null) {
            // Default style attribute and default style resource are both 0, so only the
            // attributes on the tag and the theme supply values.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.cloud_drawer_menu_item, 0, 0);

            try {
                int iconRes = typedArray.getResourceId(R.styleable.cloud_drawer_menu_item_cloud_drawer_menu_icon_v2, -1);
                typedArray.getResourceId(R.styleable.cloud_drawer_menu_item_cloud_drawer_menu_icon_color_unselected, -1);
                Drawable iconDrawable = AppCompatResources.getDrawable(getContext(), iconRes);
                String labelRes = typedArray.getString(R.styleable.cloud_drawer_menu_item_cloud_drawer_menu_label);
                boolean selectedValue = typedArray.getBoolean(R.styleable.cloud_drawer_menu_item_cloud_drawer_menu_selected, false);
                // Without the attribute the aux icon is GONE; the value goes straight to
                // setVisibility, so it must be one of the View visibility constants.
                int auxIconVisibilityValue = typedArray.getInt(R.styleable.cloud_drawer_menu_item_cloud_drawer_menu_aux_icon_visibility, GONE);
                int auxIconInt = typedArray.getResourceId(R.styleable.cloud_drawer_menu_item_cloud_drawer_menu_aux_icon, -1);

                // -1 marks a missing aux icon resource; the layout's own drawable is then left in
                // place.
                if (auxIconInt != -1) {
                    Drawable auxIconDrawable = AppCompatResources.getDrawable(getContext(), auxIconInt);
                    auxIcon.setImageDrawable(auxIconDrawable);
                }
                text.setText(labelRes);

                icon.setImageDrawable(iconDrawable);
                auxIcon.setVisibility(auxIconVisibilityValue);

                // Runs after bindView, so the overridden setSelected finds its child views already
                // bound.
                setSelected(selectedValue);
            } finally {
                // Recycled in finally so the array is released even if a lookup throws.
                typedArray.recycle();
            }
        }
    }

    private void bindView() {
        text = findViewById(R.id.drawer_menu_text);
        icon = findViewById(R.id.drawer_menu_icon);
        auxIcon = findViewById(R.id.drawer_menu_aux_icon);
        rootLayout = findViewById(R.id.drawer_menu_item);
    }

    @Override
    public void setSelected(boolean selected) {
        icon.setSelected(selected);
        text.setSelected(selected);
        rootLayout.setSelected(selected);
        super.setSelected(selected);
    }

    public void setText(String s) {
        text.setText(s);
    }

}
