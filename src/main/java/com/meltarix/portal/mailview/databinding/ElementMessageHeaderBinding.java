/*
 * Gives typed access to the views of the element_message_header layout: the subject and sender
 * texts, avatar, timestamp, three image views, the to, cc, bcc and reply-to table rows with their
 * text views, and three buttons. A binding comes from inflate, which builds the view tree, or from
 * bind on an existing tree. bind checks all twenty-three children in a fixed order and constructs
 * the binding only when each one is found. Otherwise it throws with the resource name of the first
 * missing id.
 */
package com.meltarix.portal.mailview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.QuickContactBadge;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mailview.R;

/**
 * ViewBinding contains direct references to all views of layout R.layout.element_message_header
 * The binding concretely implements androidx.viewbinding.ViewBinding interface.
 */
public final class ElementMessageHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires. bind
   * casts the incoming view to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton attachmentsButton;

  @NonNull
  public final EmojiAppCompatTextView bcc;

  /**
   * Each table row and the text view with the matching name are separate fields, looked up by
   * separate ids. Changing one in the layout does not affect the lookup of the other.
   */
  @NonNull
  public final TableRow bccRow;

  @NonNull
  public final EmojiAppCompatTextView cc;

  @NonNull
  public final TableRow ccRow;

  @NonNull
  public final QuickContactBadge contactAvatar;

  @NonNull
  public final LinearLayout contactHeader;

  @NonNull
  public final TableLayout details;

  @NonNull
  public final EmojiAppCompatTextView labelSubject;

  @NonNull
  public final MaterialTextView labelTimestamp;

  @NonNull
  public final MaterialButton layMailRfcHeadersButton;

  @NonNull
  public final LinearLayout mailDetails;

  @NonNull
  public final ImageView pgpIcon;

  @NonNull
  public final ImageView priorityIcon;

  @NonNull
  public final TableRow replyToRow;

  @NonNull
  public final EmojiAppCompatTextView senderText;

  @NonNull
  public final MaterialButton showDetails;

  @NonNull
  public final LinearLayout subjectHeader;

  @NonNull
  public final EmojiAppCompatTextView to;

  @NonNull
  public final TableRow toRow;

  @NonNull
  public final ImageView trustedSeal;

  @NonNull
  public final EmojiAppCompatTextView txtFrom;

  @NonNull
  public final EmojiAppCompatTextView txtReplyTo;

  private ElementMessageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton attachmentsButton, @NonNull EmojiAppCompatTextView bcc,
      @NonNull TableRow bccRow, @NonNull EmojiAppCompatTextView cc, @NonNull TableRow ccRow,
      @NonNull QuickContactBadge contactAvatar, @NonNull LinearLayout contactHeader,
      @NonNull TableLayout details, @NonNull EmojiAppCompatTextView labelSubject,
      @NonNull MaterialTextView labelTimestamp, @NonNull MaterialButton layMailRfcHeadersButton,
      @NonNull LinearLayout mailDetails, @NonNull ImageView pgpIcon,
      @NonNull ImageView priorityIcon, @NonNull TableRow replyToRow,
      @NonNull EmojiAppCompatTextView senderText, @NonNull MaterialButton showDetails,
      @NonNull LinearLayout subjectHeader, @NonNull EmojiAppCompatTextView to,
      @NonNull TableRow toRow, @NonNull ImageView trustedSeal, @NonNull EmojiAppCompatTextView txtFrom,
      @NonNull EmojiAppCompatTextView txtReplyTo) {
    // Only bind calls this, and only after every lookup succeeded, so no field is null even though
    // nothing is checked here.
    this.rootView = rootView;
    this.attachmentsButton = attachmentsButton;
    this.bcc = bcc;
    this.bccRow = bccRow;
    this.cc = cc;
    this.ccRow = ccRow;
    this.contactAvatar = contactAvatar;
    this.contactHeader = contactHeader;
    this.details = details;
    this.labelSubject = labelSubject;
    this.labelTimestamp = labelTimestamp;
    this.layMailRfcHeadersButton = layMailRfcHeadersButton;
    this.mailDetails = mailDetails;
    this.pgpIcon = pgpIcon;
    this.priorityIcon = priorityIcon;
    this.replyToRow = replyToRow;
    this.senderText = senderText;
    this.showDetails = showDetails;
    this.subjectHeader = subjectHeader;
    this.to = to;
    this.toRow = toRow;
    this.trustedSeal = trustedSeal;
    this.txtFrom = txtFrom;
    this.txtReplyTo = txtReplyTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not the parent given to inflate. Adding it
    // to a second container while it still has a parent throws, as for any Android view.
    return rootView;
  }

  @NonNull
  public static ElementMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call, so the inflater returns the header root rather than
    // the parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.element_message_header, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMessageHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and only the first missing child is
      // reported. For example, if both cc and to are absent, cc is checked fourth and to
      // nineteenth, so the message names cc; to is reported only after cc is restored.
      id = R.id.attachmentsButton;
      MaterialButton attachmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsButton == null) {
        break missingId;
      }

      id = R.id.bcc;
      EmojiAppCompatTextView bcc = ViewBindings.findChildViewById(rootView, id);
      if (bcc == null) {
        break missingId;
      }

      // Snake-case ids such as bcc_row fill camel-case fields such as bccRow, while ids already in
      // camel case, such as txtFrom, keep their spelling. Renaming an id in the layout means
      // updating this lookup as well.
      id = R.id.bcc_row;
      TableRow bccRow = ViewBindings.findChildViewById(rootView, id);
      if (bccRow == null) {
        break missingId;
      }

      id = R.id.cc;
      EmojiAppCompatTextView cc = ViewBindings.findChildViewById(rootView, id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.cc_row;
      TableRow ccRow = ViewBindings.findChildViewById(rootView, id);
      if (ccRow == null) {
        break missingId;
      }

      id = R.id.contact_avatar;
      QuickContactBadge contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.contact_header;
      LinearLayout contactHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactHeader == null) {
        break missingId;
      }

      id = R.id.details;
      TableLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.label_subject;
      EmojiAppCompatTextView labelSubject = ViewBindings.findChildViewById(rootView, id);
      if (labelSubject == null) {
        break missingId;
      }

      id = R.id.label_timestamp;
      MaterialTextView labelTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (labelTimestamp == null) {
        break missingId;
      }

      id = R.id.layMailRfcHeadersButton;
      MaterialButton layMailRfcHeadersButton = ViewBindings.findChildViewById(rootView, id);
      if (layMailRfcHeadersButton == null) {
        break missingId;
      }

      id = R.id.mail_details;
      LinearLayout mailDetails = ViewBindings.findChildViewById(rootView, id);
      if (mailDetails == null) {
        break missingId;
      }

      id = R.id.pgp_icon;
      ImageView pgpIcon = ViewBindings.findChildViewById(rootView, id);
      if (pgpIcon == null) {
        break missingId;
      }

      id = R.id.priority_icon;
      ImageView priorityIcon = ViewBindings.findChildViewById(rootView, id);
      if (priorityIcon == null) {
        break missingId;
      }

      id = R.id.reply_to_row;
      TableRow replyToRow = ViewBindings.findChildViewById(rootView, id);
      if (replyToRow == null) {
        break missingId;
      }

      id = R.id.sender_text;
      EmojiAppCompatTextView senderText = ViewBindings.findChildViewById(rootView, id);
      if (senderText == null) {
        break missingId;
      }

      id = R.id.show_details;
      MaterialButton showDetails = ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      id = R.id.subject_header;
      LinearLayout subjectHeader = ViewBindings.findChildViewById(rootView, id);
      if (subjectHeader == null) {
        break missingId;
      }

      id = R.id.to;
      EmojiAppCompatTextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to_row;
      TableRow toRow = ViewBindings.findChildViewById(rootView, id);
      if (toRow == null) {
        break missingId;
      }

      id = R.id.trusted_seal;
      ImageView trustedSeal = ViewBindings.findChildViewById(rootView, id);
      if (trustedSeal == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      EmojiAppCompatTextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txt_reply_to;
      EmojiAppCompatTextView txtReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (txtReplyTo == null) {
        break missingId;
      }

      // Passes the twenty-three children in constructor order. The root cast needs a LinearLayout
      // at the top of the layout and throws ClassCastException otherwise.
      return new ElementMessageHeaderBinding((LinearLayout) rootView, attachmentsButton, bcc,
          bccRow, cc, ccRow, contactAvatar, contactHeader, details, labelSubject, labelTimestamp,
          layMailRfcHeadersButton, mailDetails, pgpIcon, priorityIcon, replyToRow, senderText,
          showDetails, subjectHeader, to, toRow, trustedSeal, txtFrom, txtReplyTo);
    }
    // Reached only through a break, so id holds the id whose lookup failed; getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
