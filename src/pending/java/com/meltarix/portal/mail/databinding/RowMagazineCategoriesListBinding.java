/*
 * Binds the row_magazine_categories_list layout, whose LinearLayout root holds one required
 * TextView found by the id txt_category. inflate expands the layout and hands the root to bind.
 * bind either builds the holder or throws a NullPointerException naming the missing id.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class RowMagazineCategoriesListBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtCategory;

    private RowMagazineCategoriesListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtCategory) {
        this.rootView = rootView;
        this.txtCategory = txtCategory;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowMagazineCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMagazineCategoriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always left to the explicit addView below, so with attachToParent true the
        // parent must not be null.
        View root = inflater.inflate(R.layout.row_magazine_categories_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMagazineCategoriesListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, a break here can only ever report txt_category as the missing
            // view.
            id = R.id.txt_category;
            TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtCategory == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new RowMagazineCategoriesListBinding((LinearLayout) rootView, txtCategory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
