/*
 * Binds a horizontal progress layout: a LinearLayout root holding a ProgressBar and a text view.
 * inflate builds the tree and hands it to bind. bind looks up the bar first and then the text, and
 * throws a NullPointerException naming the first id that is absent. A binding exists only when
 * both children were found.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudHorizontalProgressFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView text;

  private CloudHorizontalProgressFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressIndicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudHorizontalProgressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudHorizontalProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached so that bind runs first. With attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cloud_horizontal_progress_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudHorizontalProgressFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Reached only after the progress bar was found. If the text view is missing, id now holds
      // R.id.text and that resource name ends up in the message.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException.
      return new CloudHorizontalProgressFragmentBinding((LinearLayout) rootView, progressIndicator,
          text);
    }
    // Only a break leads here, and id is the last one tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
