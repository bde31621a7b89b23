/*
 * Binds the layout of a native ad row in the inbox list, giving typed references to its badge,
 * text fields, separator and inner container. The inflate variants load the layout and pass its
 * root to bind. bind finds each child by id in order and throws, naming the first id not found, if
 * any is absent. The root itself is a NativeAdView, which getRoot returns.
 */
package com.meltarix.portal.mail.maillist.databinding;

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
import com.meltarix.portal.mail.maillist.R;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

public final class MailListGoogleNativeInboxItemNewBinding implements ViewBinding {
  /**
   * The trailing underscore separates the real layout root from the public rootView field, which
   * holds an inner ConstraintLayout.
   */
  @NonNull
  private final NativeAdView rootView_;

  @NonNull
  public final ContactBadge contactBadge;

  /**
   * An inner child with the id root_view, distinct from the object getRoot returns.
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

  private MailListGoogleNativeInboxItemNewBinding(@NonNull NativeAdView rootView_,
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
  public static MailListGoogleNativeInboxItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListGoogleNativeInboxItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout parameters are built for it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.mail_list_google_native_inbox_item_new, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, since it is used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListGoogleNativeInboxItemNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any null lookup breaks to the throw after this block; returning from inside is the only way
    // to succeed.
    missingId: {
      id = R.id.contact_badge;
      ContactBadge contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView1 so it does not hide the parameter rootView, which the later lookups still
      // search under.
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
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

      // The root must be a NativeAdView, or this cast throws a ClassCastException instead of the
      // missing-view error.
      return new MailListGoogleNativeInboxItemNewBinding((NativeAdView) rootView, contactBadge,
          rootView1, separator, txtAdBody, txtAdFrom, txtAdLabel, txtAdSubject);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
