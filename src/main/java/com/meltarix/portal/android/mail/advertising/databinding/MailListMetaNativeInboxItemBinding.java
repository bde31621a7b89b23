/*
 * Holds direct references to the views of the inbox native-ad list item so callers can fill them
 * without repeated lookups. An instance comes either from one of the two inflate methods or from
 * passing an already inflated root to bind. Both routes end in bind, which finds every required
 * child, fails on the first absent one, and only then calls the private constructor. The root must
 * be a NativeAdLayout, since bind casts it.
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

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.android.mail.advertising.R;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

public final class MailListMetaNativeInboxItemBinding implements ViewBinding {
  /**
   * Same object as the public rootView field, kept separately so getRoot can return it typed as
   * NativeAdLayout.
   */
  @NonNull
  private final NativeAdLayout rootView_;

  @NonNull
  public final MaterialButton btnAdCta;

  @NonNull
  public final ContactBadge contactBadge;

  @NonNull
  public final MediaView metaAdIcon;

  @NonNull
  public final CardView metaAdIconCvWrapper;

  @NonNull
  public final MediaView metaMediaView;

  @NonNull
  public final CardView metaMediaViewCard;

  @NonNull
  public final MotionLayout metaMotionLayout;

  /**
   * Refers to the root layout itself, not a child; bind fills it with the same cast root it passes
   * as rootView_.
   */
  @NonNull
  public final NativeAdLayout rootView;

  @NonNull
  public final MaterialTextView txtAdBody;

  @NonNull
  public final MaterialTextView txtAdFrom;

  @NonNull
  public final MaterialTextView txtAdLabel;

  @NonNull
  public final MaterialTextView txtAdSubject;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private MailListMetaNativeInboxItemBinding(@NonNull NativeAdLayout rootView_,
      @NonNull MaterialButton btnAdCta, @NonNull ContactBadge contactBadge,
      @NonNull MediaView metaAdIcon, @NonNull CardView metaAdIconCvWrapper,
      @NonNull MediaView metaMediaView, @NonNull CardView metaMediaViewCard,
      @NonNull MotionLayout metaMotionLayout, @NonNull NativeAdLayout rootView,
      @NonNull MaterialTextView txtAdBody, @NonNull MaterialTextView txtAdFrom,
      @NonNull MaterialTextView txtAdLabel, @NonNull MaterialTextView txtAdSubject) {
    this.rootView_ = rootView_;
    this.btnAdCta = btnAdCta;
    this.contactBadge = contactBadge;
    this.metaAdIcon = metaAdIcon;
    this.metaAdIconCvWrapper = metaAdIconCvWrapper;
    this.metaMediaView = metaMediaView;
    this.metaMediaViewCard = metaMediaViewCard;
    this.metaMotionLayout = metaMotionLayout;
    this.rootView = rootView;
    this.txtAdBody = txtAdBody;
    this.txtAdFrom = txtAdFrom;
    this.txtAdLabel = txtAdLabel;
    this.txtAdSubject = txtAdSubject;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and is attached
   * nowhere.
   */
  @NonNull
  public static MailListMetaNativeInboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while attachToParent is false still lets the inflater build layout parameters
   * from it. When attachToParent is true, parent must not be null, because the root is then added
   * to it directly.
   */
  @NonNull
  public static MailListMetaNativeInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards. This
    // builds the binding from the inflated root itself rather than from the parent, which inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.mail_list_meta_native_inbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child below rootView in a fixed order and stops at the first one
   * absent. For example, if txt_ad_from is missing, the later lookups are skipped and the error
   * names that ID.
   */
  @NonNull
  public static MailListMetaNativeInboxItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_ad_cta;
      MaterialButton btnAdCta = ViewBindings.findChildViewById(rootView, id);
      if (btnAdCta == null) {
        break missingId;
      }

      id = R.id.contact_badge;
      ContactBadge contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      id = R.id.meta_ad_icon;
      MediaView metaAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (metaAdIcon == null) {
        break missingId;
      }

      id = R.id.meta_ad_icon_cv_wrapper;
      CardView metaAdIconCvWrapper = ViewBindings.findChildViewById(rootView, id);
      if (metaAdIconCvWrapper == null) {
        break missingId;
      }

      id = R.id.meta_media_view;
      MediaView metaMediaView = ViewBindings.findChildViewById(rootView, id);
      if (metaMediaView == null) {
        break missingId;
      }

      id = R.id.meta_media_view_card;
      CardView metaMediaViewCard = ViewBindings.findChildViewById(rootView, id);
      if (metaMediaViewCard == null) {
        break missingId;
      }

      id = R.id.meta_motion_layout;
      MotionLayout metaMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (metaMotionLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NativeAdLayout, before the remaining text
      // views are looked up.
      NativeAdLayout rootLayout = (NativeAdLayout) rootView;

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

      return new MailListMetaNativeInboxItemBinding((NativeAdLayout) rootView, btnAdCta,
          contactBadge, metaAdIcon, metaAdIconCvWrapper, metaMediaView, metaMediaViewCard,
          metaMotionLayout, rootLayout, txtAdBody, txtAdFrom, txtAdLabel, txtAdSubject);
    }
    // Reached only through a break, with id still set to the lookup that failed; the resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
