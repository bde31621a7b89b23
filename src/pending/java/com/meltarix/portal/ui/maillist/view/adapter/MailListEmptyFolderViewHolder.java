/*
 * Shows the placeholder row for an empty spam, trash or unknown folder. The row has an image, a
 * message ending in a tappable settings link, and, for spam and trash, a button that empties the
 * folder. The constructor reads theme colors and wires the button to emptyFolderItemClicked. bind
 * picks the folder name, image and button visibility from the folder type, then builds the message
 * with FolderHelper. A ClickableSpan over the link text calls changeExpireDaysClicked, and it only
 * reacts to taps because bind installs LinkMovementMethod.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltarix.portal.helper.FolderHelper;
import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate;
import com.meltarix.portal.ui.MailListItemActions;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

public class MailListEmptyFolderViewHolder extends MailListViewHolder {

    private final ImageView emptyFolderImage;
    private final TextView emptyFolderText;
    private final Button emptyFolderButton;
    private final View divider;
    /**
     * Shared by the button listener and the link span, so both report to the same handler.
     */
    private MailListItemActions mailListItemActions;

    MailListEmptyFolderViewHolder(final View itemView, final MailListItemActions mailListItemActions) {
        super(itemView);
        emptyFolderImage = itemView.findViewById(R.id.empty_folder_image);
        emptyFolderText = itemView.findViewById(R.id.empty_folder_text);
        emptyFolderButton = itemView.findViewById(R.id.empty_folder_button);
        divider = itemView.findViewById(R.id.empty_folder_divider);
        this.mailListItemActions = mailListItemActions;

        styleView();
        // The listener is attached only when the layout provides the button. The visibility calls
        // in bind do not repeat this check.
        if (emptyFolderButton != null) {
            emptyFolderButton.setOnClickListener(view -> mailListItemActions.emptyFolderItemClicked());
        }

    }

    /**
     * Colors the row from the current theme's pclListItem style, so the placeholder matches the
     * PCL list rows around it.
     */
    private void styleView() {
        final Context context = itemView.getContext();

        final int defaultColor = ContextCompat
                .getColor(context, R.color.pcl_list_item_background_color_default);
        TypedArray a =
                context.getTheme().obtainStyledAttributes(com.meltarix.portal.mail.R.styleable.pclListItem);
        // attribute indices within the pclListItem styleable
        final int fgColor = a.getColor(2, defaultColor);
        itemView.setBackgroundColor(fgColor);
        // A fallback of 0 is fully transparent ARGB, so a theme without this attribute shows no
        // divider color.
        final int dividerColor = a.getColor(9, 0);
        divider.setBackgroundColor(dividerColor);
        // The TypedArray goes back to the pool here, so every read must come before this call.
        a.recycle();
    }

    @Override
    public void bind(
            MailListItem mailListItem,
            MailListAdapterFolderUpdate folderUpdate,
            ContactBadgeAnimationDetails contactBadgeAnimationDetails) {

        Resources res = itemView.getResources();
        // An unexpected folder type keeps the empty name and the generic image, and that empty
        // name is still passed to FolderHelper. Trash also keeps the generic image.
        String folderName = "";
        int imgResId = R.drawable.ic_empty_folder;

        // folder types: 5 = spam, 3 = trash, 6 = unknown
        if (folderUpdate.getFolderType() == 5) {
            // Only the spam branch swaps in its own image and also shows the empty-folder button.
            folderName = res.getString(R.string.special_mailbox_name_spam_fmt);
            imgResId = R.drawable.ic_empty_spam;
            emptyFolderButton.setVisibility(View.VISIBLE);
        } else if (folderUpdate.getFolderType() == 3) {
            folderName = res.getString(R.string.special_mailbox_name_trash_fmt);
            emptyFolderButton.setVisibility(View.VISIBLE);
        } else if (folderUpdate.getFolderType() == 6) {
            // The unknown folder gets its own name and image but no button.
            folderName = res.getString(R.string.special_mailbox_name_unknown_webde);
            imgResId = R.drawable.ic_empty_unknown;
            emptyFolderButton.setVisibility(View.GONE);
        } else {
            Timber.w("Unexpected folder type, using fallback but this shouldn't happen");
            emptyFolderButton.setVisibility(View.GONE);
        }

        emptyFolderText.setText(
                createTextWithSettingsLinkSpan(folderUpdate, res, folderName)
        );
        // Without LinkMovementMethod the TextView ignores touches on the ClickableSpan, and the
        // settings link would do nothing.
        emptyFolderText.setMovementMethod(LinkMovementMethod.getInstance());

        emptyFolderImage.setImageResource(imgResId);
    }

    /**
     * Builds the message as the expiry label, a space, then the settings word, with the span
     * covering only the settings word. For example, a 20-character label and "Settings" (8
     * characters) give 29 characters in total. The span runs from 21 to 29, so the space at index
     * 20 is not linked.
     */
    private SpannableString createTextWithSettingsLinkSpan(
            MailListAdapterFolderUpdate folderUpdate,
            Resources res,
            String folderName) {

        final ClickableSpan changeToZeroSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mailListItemActions.changeExpireDaysClicked();
            }
        };

        final String linkText = res.getString(R.string.settings);

        String expireText = FolderHelper.getDisplayableFolderExpireDaysLabel(itemView.getContext(), folderName, folderUpdate.getFolderExpiryDays());

        final String completeText = expireText + " " + linkText;
        final int linkStart = expireText.length() + 1;
        final int linkEnd = expireText.length() + linkText.length() + 1;
        final SpannableString linkSpan = new SpannableString(completeText);
        // Exclusive on both ends means text inserted at either boundary does not become part of
        // the link.
        linkSpan.setSpan(changeToZeroSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return linkSpan;
    }

}
