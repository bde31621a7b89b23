/*
 * Binds the fragment_permission_play_out layout: inflate creates the tree and passes its root to
 * bind, which finds the close ImageButton and the WebView by id and exposes them as final fields
 * beside the root. The root CoordinatorLayout is stored twice, as the private rootView and as
 * permissionPlayOutMain, so both refer to the same object.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class FragmentPermissionPlayOutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton permissionPlayOutClose;

  @NonNull
  public final CoordinatorLayout permissionPlayOutMain;

  @NonNull
  public final WebView permissionPlayOutWebView;

  private FragmentPermissionPlayOutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton permissionPlayOutClose,
      @NonNull CoordinatorLayout permissionPlayOutMain,
      @NonNull WebView permissionPlayOutWebView) {
    this.rootView = rootView;
    this.permissionPlayOutClose = permissionPlayOutClose;
    this.permissionPlayOutMain = permissionPlayOutMain;
    this.permissionPlayOutWebView = permissionPlayOutWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionPlayOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionPlayOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false; the optional addView
    // below does the attaching, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission_play_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionPlayOutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.permission_play_out_close;
      ImageButton permissionPlayOutClose = ViewBindings.findChildViewById(rootView, id);
      if (permissionPlayOutClose == null) {
        break missingId;
      }

      // No lookup happens here: permissionPlayOutMain is the root itself, so id is not updated and
      // this step cannot lead to the missing-view error; a root of another type fails the cast
      // instead.
      CoordinatorLayout permissionPlayOutMain = (CoordinatorLayout) rootView;

      id = R.id.permission_play_out_web_view;
      WebView permissionPlayOutWebView = ViewBindings.findChildViewById(rootView, id);
      if (permissionPlayOutWebView == null) {
        break missingId;
      }

      return new FragmentPermissionPlayOutBinding((CoordinatorLayout) rootView,
          permissionPlayOutClose, permissionPlayOutMain, permissionPlayOutWebView);
    }
    // Reached only through a break; getResourceName turns the last attempted id into its
    // package:type/name form for the message, so if only the WebView is absent, that WebView's id
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
