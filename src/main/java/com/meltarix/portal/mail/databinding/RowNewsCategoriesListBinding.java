/*
 * Wraps the row_news_categories_list layout, exposing its LinearLayout root and the category
 * TextView. The inflate overloads create the views and call bind, which looks the text view up
 * under the txt_category id and throws at once if it is missing.
 */
package com.meltarix.portal.mail.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class RowNewsCategoriesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from the snake_case resource id txt_category that bind searches for.
   */
  @NonNull
  public final TextView txtCategory;

  private RowNewsCategoriesListBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView txtCategory) {
    this.rootView = rootView;
    this.txtCategory = txtCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsCategoriesListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsCategoriesListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.row_news_categories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated row rather than the parent, because the inflater was told not to
    // attach.
    return bind(root);
  }

  @NonNull
  public static RowNewsCategoriesListBinding bind(@NonNull final View rootView) {
    @SuppressLint("ResourceType")
    final TextView txtCategory = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_category);
    if (txtCategory == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.txt_category)));
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new RowNewsCategoriesListBinding((LinearLayout) rootView, txtCategory);
  }
}
