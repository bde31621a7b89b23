/*
 * Binds a layout whose root is a NativeAdView from the Google Mobile Ads library. Beneath that
 * root it resolves seven views: a ContactBadge, an inner ConstraintLayout, a separator and four
 * text views. Every inflate call funnels into bind, and bind is the only caller of the private
 * constructor, so every instance has all fields non-null. The ad view root and the inner layout
 * are distinct objects: getRoot returns the NativeAdView, while the public rootView field is the
 * child whose id is root_view.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

public final class MailListGoogleNativeInboxItemBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this root field apart from the public rootView field, which
   * holds a different view.
   */
  @NonNull
  private final NativeAdView rootView_;

  @NonNull
  public final ContactBadge contactBadge;

  /**
   * This is a child found by id root_view, not the object getRoot returns, so code that wants the
   * outermost view must use getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView txtAdBody;

  @NonNull
  public final MaterialTextView txtAdFrom;

  @NonNull
  public final MaterialTextView txtAdLabel;

  @NonNull
  public final MaterialTextView txtAdSubject;

  private MailListGoogleNativeInboxItemBinding(@NonNull NativeAdView rootView_,
      @NonNull ContactBadge contactBadge, @NonNull ConstraintLayout rootView,
      @NonNull View separator, @NonNull MaterialTextView txtAdBody,
      @NonNull MaterialTextView txtAdFrom, @NonNull MaterialTextView txtAdLabel,
      @NonNull MaterialTextView txtAdSubject) {
    this.rootView_ = rootView_;
    this.contactBadge = contactBadge;
    this.rootView = rootView;
    this.separator = separator;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListGoogleNativeInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not the parent, comes back. A non-null
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.mail_list_google_native_inbox_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListGoogleNativeInboxItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The order is contact_badge, root_view, separator, then the four txt_ad_* ids. If separator
    // and txt_ad_label are both missing, only separator is reported.
    missingId: {
      id = R.id.contact_badge;
      ContactBadge contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because the parameter already takes the name rootView. It holds the child,
      // not the parameter.
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      // The parameter is cast to NativeAdView only after all seven lookups succeed. Any other root
      // type throws ClassCastException instead of the missing-view exception.
      return new MailListGoogleNativeInboxItemBinding((NativeAdView) rootView, contactBadge,
          rootView2, separator, txtAdBody, txtAdFrom, txtAdLabel, txtAdSubject);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
