/*
 * Turns the view_indeterminate_progress_indicator layout into a typed holder with a RelativeLayout
 * root and one ImageView spinner. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks the spinner up once and keeps both views in final fields, so callers read
 * them without further findViewById calls.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

@SuppressWarnings("javadocreference")
public final class ViewIndeterminateProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageProgressSpinner;

  private ViewIndeterminateProgressIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageProgressSpinner) {
    this.rootView = rootView;
    this.imageProgressSpinner = imageProgressSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndeterminateProgressIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and its layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndeterminateProgressIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below, so bind gets
    // the inflated root rather than the parent; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_indeterminate_progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndeterminateProgressIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after a break, it still holds the id of the view that
      // was not found.
      id = R.id.image_progress_spinner;
      ImageView imageProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressSpinner == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewIndeterminateProgressIndicatorBinding((RelativeLayout) rootView,
          imageProgressSpinner);
    }
    // For example, a missing spinner leaves id at R.id.image_progress_spinner, and the message
    // ends with that id's full resource name as Resources.getResourceName gives it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
