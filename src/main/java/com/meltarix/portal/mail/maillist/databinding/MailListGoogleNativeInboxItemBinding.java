/*
 * Gives typed access to the views of a native ad row in the mail list: a contact badge, a media
 * view, a motion layout and four text views. The outer view is a NativeAdView, which getRoot
 * returns, while the public rootView field is a MotionLayout child inside it. Both inflate
 * overloads inflate the row detached and hand it to bind, which finds every child by id and throws
 * on the first one missing.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.maillist.R;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

public final class MailListGoogleNativeInboxItemBinding {
  @NonNull
  private final NativeAdView nativeAdView;

  @NonNull
  public final ContactBadge contactBadge;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final MaterialTextView txtAdBody;

  @NonNull
  public final MaterialTextView txtAdFrom;

  @NonNull
  public final MaterialTextView txtAdLabel;

  @NonNull
  public final MaterialTextView txtAdSubject;

  private MailListGoogleNativeInboxItemBinding(@NonNull NativeAdView nativeAdView,
      @NonNull ContactBadge contactBadge, @NonNull MediaView mediaView,
      @NonNull MotionLayout rootView, @NonNull MaterialTextView txtAdBody,
      @NonNull MaterialTextView txtAdFrom, @NonNull MaterialTextView txtAdLabel,
      @NonNull MaterialTextView txtAdSubject) {
    this.nativeAdView = nativeAdView;
    this.contactBadge = contactBadge;
    this.mediaView = mediaView;
    this.rootView = rootView;
    this.txtAdBody = txtAdBody;
    this.txtAdFrom = txtAdFrom;
    this.txtAdLabel = txtAdLabel;
    this.txtAdSubject = txtAdSubject;
  }

  @NonNull
  public NativeAdView getRoot() {
    return nativeAdView;
  }

  @NonNull
  public static MailListGoogleNativeInboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the layout's root no layout params from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListGoogleNativeInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params for the root while the binding is
    // built on the detached view; attaching is then done by hand, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mail_list_google_native_inbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListGoogleNativeInboxItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Seven lookups run in the order below; the first null exits the block with id naming that
    // view, so later views are not searched and only one missing view is reported.
    missingId: {
      id = R.id.contact_badge;
      ContactBadge contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because the parameter already uses the name rootView.
      MotionLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.txt_ad_body;
      MaterialTextView txtAdBody = ViewBindings.findChildViewById(rootView, id);
      if (txtAdBody == null) {
        break missingId;
      }

      id = R.id.txt_ad_from;
      MaterialTextView txtAdFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtAdFrom == null) {
        break missingId;
      }

      id = R.id.txt_ad_label;
      MaterialTextView txtAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAdLabel == null) {
        break missingId;
      }

      id = R.id.txt_ad_subject;
      MaterialTextView txtAdSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtAdSubject == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, so a tree that has every id but
      // whose top view is not a NativeAdView fails with a ClassCastException rather than the
      // missing-view message.
      return new MailListGoogleNativeInboxItemBinding((NativeAdView) rootView, contactBadge,
          mediaView, rootView2, txtAdBody, txtAdFrom, txtAdLabel, txtAdSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
