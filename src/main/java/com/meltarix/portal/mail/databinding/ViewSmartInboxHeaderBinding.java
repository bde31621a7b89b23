/*
 * Binds a header whose views are inflated straight into a container the caller supplies, so that
 * container becomes the binding's root. inflate adds the layout's views to the parent and then
 * calls bind on the parent itself. bind finds five children in a fixed order: a progress bar, a
 * label text view, the frame around the label, an action button and an icon. It stores them in
 * final public fields. If any one is absent, it throws and names the first missing id.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

@SuppressWarnings("javadocreference")
public final class ViewSmartInboxHeaderBinding implements ViewBinding {
  /**
   * Holds whatever View was given to bind; when the binding comes from inflate, this is the
   * caller's parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final MaterialTextView labelTextView;

  @NonNull
  public final FrameLayout labelTextViewClickArea;

  @NonNull
  public final MaterialButton smartInboxActionButton;

  @NonNull
  public final ImageView smartInboxHeaderPackageIcon;

  private ViewSmartInboxHeaderBinding(@NonNull View rootView,
      @NonNull ProgressBar circularProgressBar, @NonNull MaterialTextView labelTextView,
      @NonNull FrameLayout labelTextViewClickArea,
      @NonNull MaterialButton smartInboxActionButton,
      @NonNull ImageView smartInboxHeaderPackageIcon) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.labelTextView = labelTextView;
    this.labelTextViewClickArea = labelTextViewClickArea;
    this.smartInboxActionButton = smartInboxActionButton;
    this.smartInboxHeaderPackageIcon = smartInboxHeaderPackageIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartInboxHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are placed directly into it, and there is no
    // standalone root to return without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent,
    // which is why bind searches parent and ignores the returned view.
    inflater.inflate(R.layout.view_smart_inbox_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSmartInboxHeaderBinding bind(@NonNull View rootView) {
    // Lookups run in the order below, and each stores its id first. The first null breaks out of
    // the labeled block, so if labelTextView is absent, the message names labelTextView even
    // though circularProgressBar was found.
    int id;
    missingId: {
      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      MaterialTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.labelTextViewClickArea;
      FrameLayout labelTextViewClickArea = ViewBindings.findChildViewById(rootView, id);
      if (labelTextViewClickArea == null) {
        break missingId;
      }

      id = R.id.smartInboxActionButton;
      MaterialButton smartInboxActionButton = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxActionButton == null) {
        break missingId;
      }

      id = R.id.smartInboxHeaderPackageIcon;
      ImageView smartInboxHeaderPackageIcon = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxHeaderPackageIcon == null) {
        break missingId;
      }

      // rootView is passed without a cast, so the root keeps whatever type the caller's container
      // has; every child found must match its declared field type.
      return new ViewSmartInboxHeaderBinding(rootView, circularProgressBar, labelTextView,
          labelTextViewClickArea, smartInboxActionButton, smartInboxHeaderPackageIcon);
    }
    // Reached only through a break, so id always holds one of the five ids above and never an
    // unset value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
