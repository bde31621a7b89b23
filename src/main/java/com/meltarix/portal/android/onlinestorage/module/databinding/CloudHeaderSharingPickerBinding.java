/*
 * Binds the sharing picker header: a ConstraintLayout root with a create-link button, a link
 * group, icons, a divider and four text views. bind checks eleven child ids one after another and
 * throws on the first one that is missing. It builds the binding only when every lookup succeeds.
 * The header field is not looked up; it is the root itself, so header and getRoot return the same
 * ConstraintLayout.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudHeaderSharingPickerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateLink;

  /**
   * A ConstraintLayout Group is a helper that is not drawn itself. Setting its visibility applies
   * to the views it references in the layout.
   */
  @NonNull
  public final Group btnLink;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icCopy;

  @NonNull
  public final ImageView icExpiredIndicator;

  @NonNull
  public final ImageView icThumb;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLinkTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private CloudHeaderSharingPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateLink, @NonNull Group btnLink, @NonNull ImageView btnSettings,
      @NonNull View divider, @NonNull ConstraintLayout header, @NonNull ImageView icCopy,
      @NonNull ImageView icExpiredIndicator, @NonNull ImageView icThumb, @NonNull TextView tvLink,
      @NonNull TextView tvLinkTitle, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateLink = btnCreateLink;
    this.btnLink = btnLink;
    this.btnSettings = btnSettings;
    this.divider = divider;
    this.header = header;
    this.icCopy = icCopy;
    this.icExpiredIndicator = icExpiredIndicator;
    this.icThumb = icThumb;
    this.tvLink = tvLink;
    this.tvLinkTitle = tvLinkTitle;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudHeaderSharingPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudHeaderSharingPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent here. Attaching is done by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_header_sharing_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudHeaderSharingPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break always leaves id pointing at the view
    // that failed.
    missingId: {
      id = R.id.btn_create_link;
      Button btnCreateLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateLink == null) {
        break missingId;
      }

      id = R.id.btn_link;
      // findChildViewById is generic, so the type is checked on this assignment. If the layout
      // declares btn_link with another class, this line throws ClassCastException rather than
      // breaking out of the block.
      Group btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // header needs no lookup because the root is used directly. This step can never break out of
      // the block; it only fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.ic_copy;
      ImageView icCopy = ViewBindings.findChildViewById(rootView, id);
      if (icCopy == null) {
        break missingId;
      }

      id = R.id.ic_expired_indicator;
      ImageView icExpiredIndicator = ViewBindings.findChildViewById(rootView, id);
      if (icExpiredIndicator == null) {
        break missingId;
      }

      id = R.id.ic_thumb;
      ImageView icThumb = ViewBindings.findChildViewById(rootView, id);
      if (icThumb == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_link_title;
      TextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and header are the same object passed twice, once as the private root and once as
      // the public header field.
      return new CloudHeaderSharingPickerBinding((ConstraintLayout) rootView, btnCreateLink,
          btnLink, btnSettings, divider, header, icCopy, icExpiredIndicator, icThumb, tvLink,
          tvLinkTitle, tvName, tvTitle);
    }
    // Example: if tv_link is absent, the seven earlier lookups have passed, id holds R.id.tv_link,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
