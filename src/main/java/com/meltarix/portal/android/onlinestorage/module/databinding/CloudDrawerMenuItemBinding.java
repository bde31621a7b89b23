/*
 * Holds typed references to the views of the cloud_drawer_menu_item layout: an auxiliary icon, a
 * main icon and a text, all under a ConstraintLayout root. Both inflate overloads inflate the
 * layout and pass the result to bind, and bind can also be called directly on a view already
 * inflated from that layout. bind resolves each child by id and throws if one is absent, so a
 * returned binding has every field set.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudDrawerMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drawerMenuAuxIcon;

  @NonNull
  public final ImageView drawerMenuIcon;

  /**
   * Same object as rootView; bind fills it by casting the root instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout drawerMenuItem;

  @NonNull
  public final TextView drawerMenuText;

  private CloudDrawerMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView drawerMenuAuxIcon, @NonNull ImageView drawerMenuIcon,
      @NonNull ConstraintLayout drawerMenuItem, @NonNull TextView drawerMenuText) {
    this.rootView = rootView;
    this.drawerMenuAuxIcon = drawerMenuAuxIcon;
    this.drawerMenuIcon = drawerMenuIcon;
    this.drawerMenuItem = drawerMenuItem;
    this.drawerMenuText = drawerMenuText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it while attaching stays off; the
    // root is added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_drawer_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDrawerMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.drawer_menu_aux_icon;
      ImageView drawerMenuAuxIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuAuxIcon == null) {
        break missingId;
      }

      id = R.id.drawer_menu_icon;
      ImageView drawerMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuIcon == null) {
        break missingId;
      }

      // No lookup is needed for drawer_menu_item because the root itself fills that role; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout drawerMenuItem = (ConstraintLayout) rootView;

      id = R.id.drawer_menu_text;
      TextView drawerMenuText = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuText == null) {
        break missingId;
      }

      return new CloudDrawerMenuItemBinding((ConstraintLayout) rootView, drawerMenuAuxIcon,
          drawerMenuIcon, drawerMenuItem, drawerMenuText);
    }
    // id still holds the value assigned just before the failed lookup, so a missing
    // drawer_menu_icon yields a name ending in id/drawer_menu_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
