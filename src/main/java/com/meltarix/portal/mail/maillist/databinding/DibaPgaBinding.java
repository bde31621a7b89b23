/*
 * Gives typed access to a layout's image and progress bar, either by inflating that layout into a
 * parent or by finding both children under an existing view; if either child is absent, an
 * exception names its resource id.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.maillist.R;

public final class DibaPgaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView pgaImage;

  @NonNull
  public final ProgressBar pgaProgress;

  private DibaPgaBinding(@NonNull View rootView, @NonNull ImageView pgaImage,
      @NonNull ProgressBar pgaProgress) {
    this.rootView = rootView;
    this.pgaImage = pgaImage;
    this.pgaProgress = pgaProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DibaPgaBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent fails here, before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the layout to parent, so parent itself becomes the root that bind
    // searches and holds.
    inflater.inflate(R.layout.diba_pga, parent);
    return bind(parent);
  }

  @NonNull
  public static DibaPgaBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.pgaImage;
      ImageView pgaImage = ViewBindings.findChildViewById(rootView, id);
      if (pgaImage == null) {
        break missingId;
      }

      id = R.id.pgaProgress;
      ProgressBar pgaProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgaProgress == null) {
        break missingId;
      }

      return new DibaPgaBinding(rootView, pgaImage, pgaProgress);
    }
    // Only reached by a break, so id still holds the lookup that failed, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
