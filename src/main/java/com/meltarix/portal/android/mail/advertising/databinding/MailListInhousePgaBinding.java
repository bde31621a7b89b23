/*
 * Binds an in-house PGA piece made of an image and a progress bar, whose layout is inflated
 * directly into a caller's container. The container that receives the inflated views becomes the
 * binding root, and bind then finds the two children inside it.
 */
package com.meltarix.portal.android.mail.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.mail.advertising.R;

public final class MailListInhousePgaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView pgaImage;

  @NonNull
  public final ProgressBar pgaProgress;

  private MailListInhousePgaBinding(@NonNull View rootView, @NonNull ImageView pgaImage,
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

  /**
   * A parent is required because the layout is added straight into it. The explicit check makes a
   * null parent fail with a NullPointerException named parent before any inflation, since the
   * annotation alone enforces nothing at runtime.
   */
  @NonNull
  public static MailListInhousePgaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to parent, so
    // bind is handed parent rather than a separate inflated root.
    inflater.inflate(R.layout.mail_list_inhouse_pga, parent);
    return bind(parent);
  }

  @NonNull
  public static MailListInhousePgaBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out on the first one that is missing.
    int id;
    // The lookups search everything under the given root, which after inflate is the whole
    // container, not only the views just added.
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

      // rootView is whatever the caller passed in, the container when reached through inflate, and
      // getRoot returns it without any cast.
      return new MailListInhousePgaBinding(rootView, pgaImage, pgaProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
