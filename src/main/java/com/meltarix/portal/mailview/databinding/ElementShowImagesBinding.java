/*
 * Binds the element_show_images layout, whose LinearLayout root holds one required button,
 * showExternalContent. inflate builds the tree and calls bind, which finds the button or throws a
 * NullPointerException naming its id.
 */
package com.meltarix.portal.mailview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mailview.R;

/**
 * ViewBinding contains direct references to all views of layout R.layout.element_show_images
 * The binding concretely implements androidx.viewbinding.ViewBinding interface.
 */
public final class ElementShowImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once a binding exists, since bind throws rather than building one without this
   * button.
   */
  @NonNull
  public final MaterialButton showExternalContent;

  private ElementShowImagesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton showExternalContent) {
    this.rootView = rootView;
    this.showExternalContent = showExternalContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementShowImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementShowImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so bind receives the inflated root and not the parent
    // that inflate would return if attachment were on.
    View root = inflater.inflate(R.layout.element_show_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementShowImagesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.show_external_content;
      MaterialButton showExternalContent = ViewBindings.findChildViewById(rootView, id);
      if (showExternalContent == null) {
        break missingId;
      }

      return new ElementShowImagesBinding((LinearLayout) rootView, showExternalContent);
    }
    // show_external_content is the only id that can reach here, so the message always names that
    // button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
