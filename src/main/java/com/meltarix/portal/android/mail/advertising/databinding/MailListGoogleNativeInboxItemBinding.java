/*
 * Binds a Google native ad row in the mail list to typed view references. inflate builds the
 * layout and passes it to bind, which looks up the eight child views the row needs and throws,
 * naming the first one it cannot find. The layout root is a NativeAdView returned by getRoot. The
 * public rootView field is a separate MotionLayout child with the id root_view.
 */
package com.meltarix.portal.android.mail.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.android.mail.advertising.R;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

public final class MailListGoogleNativeInboxItemBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView_;

  @NonNull
  public final ContactBadge contactBadge;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final CardView mediaViewCard;

  /**
   * Not the binding root: this is the child found under R.id.root_view; getRoot returns the outer
   * NativeAdView instead.
   */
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

  /**
   * rootView is the outer NativeAdView and rootView2 the inner MotionLayout; their types differ,
   * so passing them in swapped order would not compile.
   */
  private MailListGoogleNativeInboxItemBinding(@NonNull NativeAdView rootView,
      @NonNull ContactBadge contactBadge, @NonNull MediaView mediaView,
      @NonNull CardView mediaViewCard, @NonNull MotionLayout rootView2,
      @NonNull MaterialTextView txtAdBody, @NonNull MaterialTextView txtAdFrom,
      @NonNull MaterialTextView txtAdLabel, @NonNull MaterialTextView txtAdSubject) {
    this.rootView_ = rootView;
    this.contactBadge = contactBadge;
    this.mediaView = mediaView;
    this.mediaViewCard = mediaViewCard;
    this.rootView = rootView2;
    this.txtAdBody = txtAdBody;
    this.txtAdFrom = txtAdFrom;
    this.txtAdLabel = txtAdLabel;
    this.txtAdSubject = txtAdSubject;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView_;
  }

  @NonNull
  public static MailListGoogleNativeInboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListGoogleNativeInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and always with attach false; the addView
    // below does any attaching. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.mail_list_google_native_inbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListGoogleNativeInboxItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out on the first one that is missing.
    int id;
    // Each lookup sets id before searching, so after a break id names the missing view. For
    // example, if txt_ad_from is absent, the first five lookups succeed, id is R.id.txt_ad_from,
    // and the message ends with its resource name in package:id/txt_ad_from form.
    missingId: {
      id = R.id.contact_badge;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      ContactBadge contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.media_view_card;
      CardView mediaViewCard = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewCard == null) {
        break missingId;
      }

      id = R.id.root_view;
      MotionLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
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

      // The cast needs the inflated root to be a NativeAdView; any other root type throws a
      // ClassCastException here even when every child was found.
      return new MailListGoogleNativeInboxItemBinding((NativeAdView) rootView, contactBadge,
          mediaView, mediaViewCard, rootView_, txtAdBody, txtAdFrom, txtAdLabel, txtAdSubject);
    }
    // Reached only through a break; turns the numeric id into its package:type/name form so the
    // error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
