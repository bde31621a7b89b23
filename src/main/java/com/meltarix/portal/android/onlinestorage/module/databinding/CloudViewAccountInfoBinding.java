/*
 * Binds the cloud_view_account_info layout: a LinearLayout root with one ImageView and three
 * TextViews found by id. Either inflate overload produces the root and passes it to bind, the
 * single place that calls the private constructor, so a returned binding always has all four
 * views. If a view is absent, bind throws a NullPointerException carrying the missing view's
 * resource name instead of returning a partial binding.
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

public final class CloudViewAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewAccountInfoIcon;

  @NonNull
  public final TextView textviewAccountEmail;

  @NonNull
  public final TextView textviewAccountFullName;

  @NonNull
  public final TextView textviewAvatar;

  private CloudViewAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewAccountInfoIcon, @NonNull TextView textviewAccountEmail,
      @NonNull TextView textviewAccountFullName, @NonNull TextView textviewAvatar) {
    this.rootView = rootView;
    this.imageviewAccountInfoIcon = imageviewAccountInfoIcon;
    this.textviewAccountEmail = textviewAccountEmail;
    this.textviewAccountFullName = textviewAccountFullName;
    this.textviewAvatar = textviewAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudViewAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudViewAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as the layout itself; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.cloud_view_account_info, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudViewAccountInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Tested first, so its absence is reported even when later views are missing too.
      id = R.id.imageview_account_info_icon;
      ImageView imageviewAccountInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAccountInfoIcon == null) {
        break missingId;
      }

      id = R.id.textview_account_email;
      TextView textviewAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (textviewAccountEmail == null) {
        break missingId;
      }

      id = R.id.textview_account_full_name;
      TextView textviewAccountFullName = ViewBindings.findChildViewById(rootView, id);
      if (textviewAccountFullName == null) {
        break missingId;
      }

      id = R.id.textview_avatar;
      TextView textviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvatar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root class throws ClassCastException.
      return new CloudViewAccountInfoBinding((LinearLayout) rootView, imageviewAccountInfoIcon,
          textviewAccountEmail, textviewAccountFullName, textviewAvatar);
    }
    // Resolves the failing id to its full resource name, so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
