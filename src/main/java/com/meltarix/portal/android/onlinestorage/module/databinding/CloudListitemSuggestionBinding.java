/*
 * Binds cloud_listitem_suggestion: a LinearLayout root with two ImageViews, icDelete and icIcon,
 * and two TextViews, tvCount and tvName. inflate inflates the layout and hands it to bind. bind
 * finds the four children by id one after another and constructs the binding only once all of them
 * exist, so every public field is non-null.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudListitemSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private CloudListitemSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icDelete, @NonNull ImageView icIcon, @NonNull TextView tvCount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icDelete = icDelete;
    this.icIcon = icIcon;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudListitemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudListitemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent serves only as the source of layout params; attaching happens below.
    View root = inflater.inflate(R.layout.cloud_listitem_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudListitemSuggestionBinding bind(@NonNull View rootView) {
    // Looks up each required child; on failure, id holds the first missing one.
    int id;
    missingId: {
      // Lookups run ic_delete, ic_icon, tv_count, tv_name, and the exception names the earliest
      // missing id in that order. For example, if tv_count and tv_name are both absent, tv_count
      // is reported.
      id = R.id.ic_delete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.ic_icon;
      ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; any other root type throws ClassCastException.
      return new CloudListitemSuggestionBinding((LinearLayout) rootView, icDelete, icIcon, tvCount,
          tvName);
    }
    // getResourceName yields the package-qualified name for id, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
