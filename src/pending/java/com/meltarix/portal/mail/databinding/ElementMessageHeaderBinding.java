/*
 * Wraps the element_message_header layout, the header block of a mail with sender, subject,
 * timestamp, recipient rows, icons and buttons, as 24 typed final fields under a LinearLayout
 * root. inflate builds the view tree and passes its root to bind, the only place an instance is
 * created. bind looks up the children one by one in alphabetical order of their field names and
 * nests each next lookup inside the previous success. It therefore either returns a binding in
 * which every field is non-null or throws for the first child it cannot find.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.QuickContactBadge;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class ElementMessageHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to LinearLayout, so a layout with another
     * root type fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final MaterialButton attachmentsButton;

    /**
     * Text view for the bcc value; its containing TableRow is bound separately as bccRow, and bind
     * requires both.
     */
    public final EmojiAppCompatTextView bcc;

    public final TableRow bccRow;

    public final EmojiAppCompatTextView cc;

    public final TableRow ccRow;

    /**
     * A platform QuickContactBadge rather than a plain ImageView, so badge-specific calls are
     * available on it.
     */
    public final QuickContactBadge contactAvatar;

    public final LinearLayout contactHeader;

    /**
     * A TableLayout; the four TableRow fields are typed separately and are each looked up by their
     * own ID from the root.
     */
    public final TableLayout details;

    public final EmojiAppCompatTextView labelSubject;

    /**
     * Unlike the subject, sender and recipient texts, which are EmojiAppCompatTextView, the
     * timestamp is a MaterialTextView; each cast in bind has to match the widget type in the
     * layout.
     */
    public final MaterialTextView labelTimestamp;

    public final MaterialButton layMailRfcHeadersButton;

    public final LinearLayout mailDetails;

    public final ImageView pgpIcon;

    public final ImageView priorityIcon;

    /**
     * Bound as a row only; its text view is txtReplyTo, which bind looks up last because of the
     * alphabetical order.
     */
    public final TableRow replyToRow;

    public final EmojiAppCompatTextView senderText;

    public final MaterialButton showDetails;

    public final LinearLayout subjectHeader;

    public final EmojiAppCompatTextView to;

    public final TableRow toRow;

    /**
     * trustedLogo and trustedSeal are two separate required ImageViews with distinct IDs.
     */
    public final ImageView trustedLogo;

    public final ImageView trustedSeal;

    public final EmojiAppCompatTextView txtFrom;

    public final EmojiAppCompatTextView txtReplyTo;

    /**
     * Arguments are positional, and several share a type (bcc, cc, to, txtFrom and others are all
     * EmojiAppCompatTextView). Swapping two of them in the call from bind would still compile and
     * would wire the wrong views to the fields.
     */
    private ElementMessageHeaderBinding(LinearLayout rootView,
                                        MaterialButton attachmentsButton,
                                        EmojiAppCompatTextView bcc,
                                        TableRow bccRow,
                                        EmojiAppCompatTextView cc,
                                        TableRow ccRow,
                                        QuickContactBadge contactAvatar,
                                        LinearLayout contactHeader,
                                        TableLayout details,
                                        EmojiAppCompatTextView labelSubject,
                                        MaterialTextView labelTimestamp,
                                        MaterialButton layMailRfcHeadersButton,
                                        LinearLayout mailDetails,
                                        ImageView pgpIcon,
                                        ImageView priorityIcon,
                                        TableRow replyToRow,
                                        EmojiAppCompatTextView senderText,
                                        MaterialButton showDetails,
                                        LinearLayout subjectHeader,
                                        EmojiAppCompatTextView to,
                                        TableRow toRow,
                                        ImageView trustedLogo,
                                        ImageView trustedSeal,
                                        EmojiAppCompatTextView txtFrom,
                                        EmojiAppCompatTextView txtReplyTo) {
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
        this.trustedLogo = trustedLogo;
        this.trustedSeal = trustedSeal;
        this.txtFrom = txtFrom;
        this.txtReplyTo = txtReplyTo;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ElementMessageHeaderBinding inflate(LayoutInflater layoutInflater) {
        // Null parent and false: the header root is returned detached, without parent layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    public static ElementMessageHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the header's own root for bind; the
        // optional addView then attaches it and requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.element_message_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ElementMessageHeaderBinding bind(View rootView) {
        // Holds the ID currently looked up so the error can name the missing view.
        int missingId = R.id.attachmentsButton;
        // First of 24 lookups. Each one records its ID in missingId before searching, so when a
        // search fails the variable already names that view.
        MaterialButton attachmentsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.attachmentsButton);
        if (attachmentsButton != null) {
            missingId = R.id.bcc;
            EmojiAppCompatTextView bcc = (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.bcc);
            if (bcc != null) {
                missingId = R.id.bcc_row;
                // Row lookups are separate from the text lookups: a layout with the bcc text view
                // but no bcc_row still fails, with bcc_row in the message.
                TableRow bccRow = (TableRow) ViewBindings.findChildViewById(rootView, R.id.bcc_row);
                if (bccRow != null) {
                    missingId = R.id.cc;
                    EmojiAppCompatTextView cc = (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.cc);
                    if (cc != null) {
                        missingId = R.id.cc_row;
                        TableRow ccRow = (TableRow) ViewBindings.findChildViewById(rootView, R.id.cc_row);
                        if (ccRow != null) {
                            missingId = R.id.contact_avatar;
                            // The cast to QuickContactBadge throws ClassCastException if the view
                            // at contact_avatar has another type, before the null check is
                            // reached.
                            QuickContactBadge contactAvatar = (QuickContactBadge) ViewBindings.findChildViewById(rootView, R.id.contact_avatar);
                            if (contactAvatar != null) {
                                missingId = R.id.contact_header;
                                LinearLayout contactHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contact_header);
                                if (contactHeader != null) {
                                    missingId = R.id.details;
                                    // Reaching this point means the first seven views were found;
                                    // a missing details table stops the chain here.
                                    TableLayout details = (TableLayout) ViewBindings.findChildViewById(rootView, R.id.details);
                                    if (details != null) {
                                        missingId = R.id.label_subject;
                                        EmojiAppCompatTextView labelSubject = (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.label_subject);
                                        if (labelSubject != null) {
                                            missingId = R.id.label_timestamp;
                                            MaterialTextView labelTimestamp = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.label_timestamp);
                                            if (labelTimestamp != null) {
                                                missingId = R.id.layMailRfcHeadersButton;
                                                // The field name and the ID layMailRfcHeadersButton
                                                // are spelled alike here, while most IDs use
                                                // underscores; the lookup depends only on the ID.
                                                MaterialButton layMailRfcHeadersButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.layMailRfcHeadersButton);
                                                if (layMailRfcHeadersButton != null) {
                                                    missingId = R.id.mail_details;
                                                    LinearLayout mailDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.mail_details);
                                                    if (mailDetails != null) {
                                                        missingId = R.id.pgp_icon;
                                                        ImageView pgpIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pgp_icon);
                                                        if (pgpIcon != null) {
                                                            missingId = R.id.priority_icon;
                                                            // Both icons are required; a layout without
                                                            // priority_icon fails even when pgp_icon is present.
                                                            ImageView priorityIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.priority_icon);
                                                            if (priorityIcon != null) {
                                                                missingId = R.id.reply_to_row;
                                                                TableRow replyToRow = (TableRow) ViewBindings.findChildViewById(rootView, R.id.reply_to_row);
                                                                if (replyToRow != null) {
                                                                    missingId = R.id.sender_text;
                                                                    EmojiAppCompatTextView senderText = (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.sender_text);
                                                                    if (senderText != null) {
                                                                        missingId = R.id.show_details;
                                                                        MaterialButton showDetails = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.show_details);
                                                                        if (showDetails != null) {
                                                                            missingId = R.id.subject_header;
                                                                            LinearLayout subjectHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.subject_header);
                                                                            if (subjectHeader != null) {
                                                                                missingId = R.id.to;
                                                                                // Recipient text views to, cc and bcc are all looked
                                                                                // up by ID from the root, not from their rows.
                                                                                EmojiAppCompatTextView to = (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.to);
                                                                                if (to != null) {
                                                                                    missingId = R.id.to_row;
                                                                                    TableRow toRow = (TableRow) ViewBindings.findChildViewById(rootView, R.id.to_row);
                                                                                    if (toRow != null) {
                                                                                        missingId = R.id.trusted_logo;
                                                                                        ImageView trustedLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.trusted_logo);
                                                                                        if (trustedLogo != null) {
                                                                                            missingId = R.id.trusted_seal;
                                                                                            ImageView trustedSeal = (ImageView) ViewBindings.findChildViewById(rootView, R.id.trusted_seal);
                                                                                            if (trustedSeal != null) {
                                                                                                missingId = R.id.txtFrom;
                                                                                                // txtFrom and senderText are two distinct required
                                                                                                // text views with separate IDs.
                                                                                                EmojiAppCompatTextView txtFrom = (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txtFrom);
                                                                                                if (txtFrom != null) {
                                                                                                    missingId = R.id.txt_reply_to;
                                                                                                    // Last lookup. If only txt_reply_to is absent, all
                                                                                                    // 23 earlier lookups succeed and the error names
                                                                                                    // txt_reply_to.
                                                                                                    EmojiAppCompatTextView txtReplyTo = (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_reply_to);
                                                                                                    if (txtReplyTo != null) {
                                                                                                        // Reached only when all 24 lookups returned views;
                                                                                                        // the root is cast to LinearLayout as the first
                                                                                                        // constructor argument.
                                                                                                        return new ElementMessageHeaderBinding((LinearLayout) rootView, attachmentsButton, bcc, bccRow, cc, ccRow, contactAvatar, contactHeader, details, labelSubject, labelTimestamp, layMailRfcHeadersButton, mailDetails, pgpIcon, priorityIcon, replyToRow, senderText, showDetails, subjectHeader, to, toRow, trustedLogo, trustedSeal, txtFrom, txtReplyTo);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first missing child in alphabetical field order. With both to_row and
        // trusted_seal absent, only to_row is named, by its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
