/*
 * Binds a horizontal-style status row: a LinearLayout root holding a description TextView and an
 * icon ImageView. inflate builds the root and passes it to bind. bind looks up the two children
 * and stores the root twice. It is kept once in the private rootView_ returned by getRoot, and
 * once in the public rootView field.
 */
package com.meltarix.portal.mail.databinding;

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

import com.meltarix.portal.mail.R;

@SuppressWarnings("javadocreference")
public final class TrackingStatusTextViewBinding implements ViewBinding {
  /**
   * Backs getRoot; the underscore keeps it apart from the public rootView field, which holds the
   * same layout.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Set from the same cast root as rootView_, so rootView and getRoot() always return the same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  private TrackingStatusTextViewBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView description, @NonNull ImageView imageIcon,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.description = description;
    this.imageIcon = imageIcon;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TrackingStatusTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingStatusTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; root is added manually below, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tracking_status_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingStatusTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so if the description is missing, the message names
      // R.id.description, and the icon is never searched.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // Not found by id: the root itself is reused as the public rootView, so the cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // The same object is passed twice, once for rootView_ and once for rootView.
      return new TrackingStatusTextViewBinding((LinearLayout) rootView, description, imageIcon,
          rootView2);
    }
    // For example, when only the icon is missing, id is R.id.image_icon and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
