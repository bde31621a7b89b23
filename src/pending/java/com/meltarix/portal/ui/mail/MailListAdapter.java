/*
 * Binds mail rows from a cursor with named columns into list items, using a compact or normal
 * layout chosen once from a preference. bindView caches child views in a MailListViewHolder tag,
 * fills the fields common to all rows, then branches on the is_nma column to decorateNMAMessage or
 * decorateMessage. Selection state lives in mailSelector: it is read on every bind and written by
 * checkbox clicks. Row ids put into pendingDismissItems render as blank views of a second view
 * type until swapCursor clears them. setFolderType and setIsUnifiedInbox decide whether getSender
 * shows the sender or a recipient line, and they take effect on the next bind.
 */
package com.meltarix.portal.ui.mail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melletix.k9.R;
import com.melletix.k9.mail.Address;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.ui.BaseActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Deprecation is suppressed for the Resources.getColor(int) calls used throughout.
 */
@SuppressWarnings("deprecation")
public class MailListAdapter extends CursorAdapter {

    /**
     * View type values must stay within 0..getViewTypeCount()-1, or ListView recycling fails.
     */
    protected static final int VIEW_ITEM_NORMAL = 0;
    protected static final int VIEW_ITEM_EMPTY = 1;
    protected final View emptyView;
    private final MailSelectorInterface mailSelector;
    private final LayoutInflater inflater;
    protected final Typeface regularTypeface;
    protected final Typeface lightTypeface;
    protected final Picasso picasso;
    /**
     * Holds cursor _id values, matched against getItemId, whose rows render blank; it is emptied
     * whenever the cursor is swapped.
     */
    protected final Set<Long> pendingDismissItems = new HashSet<>();
    /**
     * With -1, getSender returns the sender column until setFolderType picks folder type 1 or 2.
     */
    private long folderType = -1;

    /**
     * Filled lazily from resources on the first recipient line, then reused.
     */
    private String toText;

    /**
     * Read only in the constructor, so a changed preference needs a new adapter.
     */
    boolean useCompactLayout = false;
    private boolean isUnifiedInbox = false;
    private static final String COMMA_DIVIDOR =", ";
    private static final String DIVIDOR =" ";

    public MailListAdapter(Context context, MailSelectorInterface mailSelector) {
        // No cursor yet and flags 0, so there is no auto-requery or content observer; data arrives
        // through swapCursor.
        super(context, null, 0);
        emptyView = new View(context);
        this.mailSelector = mailSelector;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once per adapter rather than once per bind.
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        picasso = Picasso.with(context);


        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        useCompactLayout = sharedPref.getBoolean("preference_use_old_layout", false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflating with a null parent means the item root's layout_* attributes are not applied
        // against the list.
        return useCompactLayout ?
                inflater.inflate(R.layout.message_list_item_compact, null) :
                    inflater.inflate(R.layout.message_list_item, null);

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Only the stored value 1 counts as true; 0 or any other value takes the normal
        // decoration.
        boolean isNMA = cursor.getInt(cursor.getColumnIndex("is_nma")) == 1;
        String subject = cursor.getString(cursor.getColumnIndex("subject"));
        String preview = cursor.getString(cursor.getColumnIndex("preview"));
        final String trustedSealURL = cursor.getString(cursor.getColumnIndex("seal_uri"));

        final MailListViewHolder viewHolder;
        // The holder is built once per row view and reused on recycle; both layouts must contain
        // every id looked up below, since the fields are used without null checks.
        if (view.getTag() != null) {
            viewHolder = (MailListViewHolder)view.getTag();
        } else {
            viewHolder = new MailListViewHolder();

            viewHolder.content = view.findViewById(R.id.content_of_mailitem);
            viewHolder.txtFrom = view.findViewById(R.id.txtFrom);
            viewHolder.txtSubject = view.findViewById(R.id.txtSubject);
            viewHolder.txtPreview = view.findViewById(R.id.txtMessage);
            viewHolder.txtDate = view.findViewById(R.id.txtDate);
            viewHolder.chkSelected = view.findViewById(R.id.checkbox_selection);

            viewHolder.imgAttachmentIcon = view.findViewById(R.id.imgAttachmentIcon);
            viewHolder.draftSyncIcon = view.findViewById(R.id.imgSyncFailed);
            viewHolder.imgAnsweredIcon = view.findViewById(R.id.imgAnsweredIcon);
            viewHolder.imgForwardedIcon = view.findViewById(R.id.imgForwardedIcon);

            viewHolder.trustedSeal = view.findViewById(R.id.trustedSeal);
            viewHolder.trustedBrand = view.findViewById(R.id.trustedBrand);
            viewHolder.imagesContainer = view.findViewById(R.id.images_container);

            viewHolder.imgIsEncrypted = view.findViewById(R.id.pgpIcon);

            viewHolder.imgNMAIcon = view.findViewById(R.id.imgNMAIcon);
            viewHolder.imgStarredIcon = view.findViewById(R.id.imgStarredIcon);

            viewHolder.priorityIcon = view.findViewById(R.id.imgPriorityIcon);

            view.setTag(viewHolder);
        }
        // The seal is hidden for a null or empty URL; otherwise the percent-encoded value is
        // decoded before Picasso loads it.
        if (TextUtils.isEmpty(trustedSealURL)) {
            viewHolder.trustedSeal.setVisibility(View.GONE);
        } else {
            viewHolder.trustedSeal.setVisibility(View.VISIBLE);
            picasso.load(Uri.decode(trustedSealURL)).fit().noFade().into(viewHolder.trustedSeal);
        }

        // Reset on every bind because row views are recycled.
        view.setBackgroundColor(Color.WHITE);

        viewHolder.txtSubject.setText(subject);
        viewHolder.txtPreview.setText(preview);

        long date = cursor.getLong(cursor.getColumnIndex("date"));

        String dateColumn;
        // DateUtils.isToday takes epoch millis; a message from today shows the date_time_formatted
        // column, and an older one shows date_date_formatted.
        if (DateUtils.isToday(date)) {
            dateColumn = "date_time_formatted";
        } else {
            dateColumn = "date_date_formatted";
        }

        viewHolder.txtDate.setText(cursor.getString(cursor.getColumnIndex(dateColumn)));

        viewHolder.imgAnsweredIcon.setVisibility(cursor.getInt(cursor.getColumnIndex("answered")) == 1
                ? View.VISIBLE : View.GONE);
        viewHolder.imgForwardedIcon.setVisibility(cursor.getInt(cursor.getColumnIndex("forwarded")) == 1
                ? View.VISIBLE : View.GONE);
        // Any nonzero sync_status shows the icon.
        viewHolder.draftSyncIcon.setVisibility(cursor.getInt(cursor.getColumnIndex("sync_status")) == 0
                ? View.GONE : View.VISIBLE);

        // Cleared on every bind; only the branch for rows flagged is_nma that have a trusted_logo
        // makes it clickable again.
        viewHolder.imagesContainer.setClickable(false);

        if (isNMA) {
            decorateNMAMessage(context, viewHolder, cursor);
        } else {
            decorateMessage(context, viewHolder, cursor);
        }
    }

    private void decorateNMAMessage(final Context context, final MailListViewHolder viewHolder, final Cursor cursor) {
        boolean isUnread = cursor.getInt(cursor.getColumnIndex("unread")) ==1;
        final String trustedBrand = cursor.getString(cursor.getColumnIndex("trusted_logo"));
        String senderField = getSender(context, cursor);

        // In this branch trusted_logo drives the icon and the click-through instead of a brand
        // image, so the brand view stays hidden.
        viewHolder.trustedBrand.setVisibility(View.GONE);

        viewHolder.txtSubject.setTypeface(null, isUnread ? Typeface.BOLD : Typeface.NORMAL);

        viewHolder.txtFrom.setVisibility(View.VISIBLE);
        viewHolder.txtFrom.setTypeface(null, isUnread ? Typeface.BOLD : Typeface.NORMAL);
        viewHolder.txtFrom.setText(senderField);

        viewHolder.imgIsEncrypted.setVisibility(View.GONE);
        viewHolder.imgStarredIcon.setVisibility(View.GONE);
        viewHolder.imgAttachmentIcon.setVisibility(View.GONE);
        // After the icons are hidden, the display is reported through BaseActivity, so the
        // adapter's context must be one; the report repeats on every bind, including rebinds of
        // the same row.
        viewHolder.priorityIcon.setVisibility(View.GONE);

        ((BaseActivity) context).getUserActionPerformer()
            .trackNMADisplay(cursor.getString(cursor.getColumnIndex("uid")));

        // INVISIBLE keeps the checkbox's space. Dropping the listener stops a recycled checkbox
        // from writing to the selection, and the row is always shown as unselected.
        viewHolder.chkSelected.setVisibility(View.INVISIBLE);
        viewHolder.chkSelected.setOnClickListener(null);
        viewHolder.content.setBackgroundColor(context.getResources().getColor(R.color.listItemNotSelected));

        // Posted like the expanding runnable, so it runs after any delegate still queued for this
        // recycled view and leaves the row with no delegate.
        removeCheckboxExpandedTouchArea(viewHolder.content);

        viewHolder.txtDate.setTypeface(null, Typeface.BOLD);

        // The icon and the clickable, enlarged image area exist only when trusted_logo is present.
        if (TextUtils.isEmpty(trustedBrand)) {
            viewHolder.imgNMAIcon.setVisibility(View.GONE);
        } else {
            viewHolder.imgNMAIcon.setVisibility(View.VISIBLE);
            viewHolder.imgNMAIcon.setImageResource(R.drawable.ic_advertising_option_icon);
            viewHolder.imagesContainer.setClickable(true);
            expandTrustedBrandTouchArea(context, viewHolder, trustedBrand);
        }

    }

    /**
     * sets the message component of the mail list item.
     */
    private void decorateMessage(Context context, final MailListViewHolder viewHolder, Cursor cursor) {
        // The _id is the key used for selection state and is stored as the checkbox tag.
        final long mailId = cursor.getLong(cursor.getColumnIndex("_id"));
        final String trustedBrand = cursor.getString(cursor.getColumnIndex("trusted_logo"));

        boolean isUnread = cursor.getInt(cursor.getColumnIndex("unread")) ==1;
        boolean isStarred = cursor.getInt(cursor.getColumnIndex("starred")) == 1;

        String senderField = getSender(context, cursor);
        int priority = cursor.getInt(cursor.getColumnIndex("priority")); //1 = important, 5 = unimportant

        final String pgpType = cursor.getString(cursor.getColumnIndex("pgpType"));
        boolean isEncrypted = false;
        // A row counts as encrypted when pgpType contains either substring; null means not
        // encrypted.
        if (pgpType != null) {
            if (pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime")) {
                isEncrypted = true;
            }
        }

        // A brand logo replaces the sender text, but txtFrom still gets its text so the error
        // callback can reveal it.
        if (TextUtils.isEmpty(trustedBrand)) {
            viewHolder.trustedBrand.setVisibility(View.GONE);
            viewHolder.txtFrom.setVisibility(View.VISIBLE);
            viewHolder.txtFrom.setText(senderField);
        } else {
            viewHolder.txtFrom.setText(senderField);
            viewHolder.txtFrom.setVisibility(View.GONE);
            viewHolder.trustedBrand.setVisibility(View.VISIBLE);
            picasso.load(Uri.decode(trustedBrand))
                    .fit()
                    .noFade().into(viewHolder.trustedBrand, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    // On a failed load, the row falls back to showing the sender text.
                    viewHolder.txtFrom.setVisibility(View.VISIBLE);
                    viewHolder.trustedBrand.setVisibility(View.GONE);
                }
            });
        }

        if (isEncrypted) {
            viewHolder.imgIsEncrypted.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgIsEncrypted.setVisibility(View.GONE);
        }

        viewHolder.imgNMAIcon.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the star's space, so unstarred rows line up with
        // starred ones.
        viewHolder.imgStarredIcon.setVisibility(isStarred ? View.VISIBLE : View.INVISIBLE);

        //if email is encrypted, then this icon is used instead of attachment icon
        if (isEncrypted) {
            viewHolder.imgAttachmentIcon.setVisibility(View.GONE);
        } else {
            viewHolder.imgAttachmentIcon.setVisibility(cursor.getInt(cursor.getColumnIndex("has_attachments")) == 1
                    ? View.VISIBLE : View.GONE);
        }

        // Any other value, for example 3, hides the icon.
        if (priority == 1) {
            viewHolder.priorityIcon.setImageResource(R.drawable.ic_maillist_important);
            viewHolder.priorityIcon.setVisibility(View.VISIBLE);
        } else if (priority == 5) {
            viewHolder.priorityIcon.setImageResource(R.drawable.ic_maillist_unimportant);
            viewHolder.priorityIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.priorityIcon.setVisibility(View.GONE);
        }

        // Unread rows use the regular face in bold, and read rows use the light face; the date
        // always uses the regular face and changes only weight and color.
        if (isUnread) {
            viewHolder.txtPreview.setTypeface(regularTypeface, Typeface.NORMAL);
            viewHolder.txtFrom.setTypeface(regularTypeface, Typeface.BOLD);
            viewHolder.txtSubject.setTypeface(regularTypeface, Typeface.BOLD);
            viewHolder.txtSubject.setTextColor(context.getResources().getColor(R.color.mailUnreadSubjectColor));
            viewHolder.txtDate.setTypeface(regularTypeface, Typeface.BOLD);
            viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.mailUnreadDateColor));
        } else {
            viewHolder.txtFrom.setTypeface(lightTypeface, Typeface.NORMAL);
            viewHolder.txtPreview.setTypeface(lightTypeface, Typeface.NORMAL);
            viewHolder.txtSubject.setTypeface(lightTypeface, Typeface.NORMAL);
            viewHolder.txtSubject.setTextColor(context.getResources().getColor(R.color.mailReadSubjectColor));
            viewHolder.txtDate.setTypeface(regularTypeface, Typeface.NORMAL);
            viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.mailReadDateColor));
        }

        // The delegate is posted so that layout positions are known when it is built.
        expandCheckboxTouchArea(viewHolder.content, viewHolder.chkSelected, viewHolder.txtPreview);
        viewHolder.chkSelected.setVisibility(View.VISIBLE);
        // setChecked does not fire the OnClickListener, so restoring the state here does not write
        // back to mailSelector.
        viewHolder.chkSelected.setChecked(mailSelector.isSelected(mailId));
        // The listener reads the id from the tag, so it acts on whichever mail the view currently
        // shows.
        viewHolder.chkSelected.setTag(mailId);
        viewHolder.chkSelected.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The guard skips clicks whose tag is not a Long id.
                if (v instanceof CheckBox && v.getTag() instanceof Long) {
                    final Long id = (Long)(v.getTag());
                    mailSelector.setSelected(id, ((CheckBox) v).isChecked());
                    viewHolder.content.setBackgroundColor(((CheckBox) v).isChecked() ?
                               context.getResources().getColor(R.color.listItemSelected)   :
                               context.getResources().getColor(R.color.listItemNotSelected));
                }
            }
        });
        // Sets the background from the selection state on bind; a later click repaints it in the
        // listener.
        viewHolder.content.setBackgroundColor(mailSelector.isSelected(mailId) ?
                   context.getResources().getColor(R.color.listItemSelected) :
                   context.getResources().getColor(R.color.listItemNotSelected));
    }

    /**
     * In folder types 1 and 2, outside the unified inbox, the line reads from the to_column, cc
     * and bcc columns; in all other cases it is the raw sender column.
     */
    private String getSender(final Context context, final Cursor cursor) {
        String initialSender = cursor.getString(cursor.getColumnIndex("sender"));

        if (!isUnifiedInbox) {
            if ((folderType == 2) || (folderType == 1)) {
                String to = cursor.getString(cursor.getColumnIndex("to_column"));
                String cc = cursor.getString(cursor.getColumnIndex("cc"));
                String bcc = cursor.getString(cursor.getColumnIndex("bcc"));
                return initSenderField(context, to, cc, bcc);
            }
        }

        return initialSender;
    }

    /**
     * The first non-empty part is joined with a space and later ones with ", ". With to="a" and cc
     * empty but bcc="c", the result is toText + " " + names(a) + ", " + names(c). If all three are
     * empty, only toText is returned.
     */
    private String initSenderField(Context context, String to, String cc, String bcc) {

        if (TextUtils.isEmpty(toText)) {
            toText = context.getString(R.string.message_view_to);
        }

        String sender = toText;
        boolean hasPrevEntries = false;

        if (!TextUtils.isEmpty(to)) {
            Address[] recipients = Address.unpack(to);
            sender += DIVIDOR + Address.getNames(recipients);
            hasPrevEntries = true;
        }

        if (!TextUtils.isEmpty(cc)) {
            Address[] recipients = Address.unpack(cc);
            sender += (hasPrevEntries ? COMMA_DIVIDOR : DIVIDOR) + Address.getNames(recipients);
            hasPrevEntries = true;
        }

        if (!TextUtils.isEmpty(bcc)) {
            Address[] recipients = Address.unpack(bcc);
            sender += (hasPrevEntries ? COMMA_DIVIDOR : DIVIDOR) + Address.getNames(recipients);
        }

        return sender;

    }

    /**
     * Posted to the parent so the hit rect is measured after layout; nothing happens if the parent
     * is not a View.
     */
    protected void expandTrustedBrandTouchArea(final Context context, final MailListViewHolder viewHolder, final String url) {
        ViewParent viewParent = viewHolder.imagesContainer.getParent();
        if (View.class.isInstance(viewParent)) {
            View parentView = (View) viewParent;
            parentView.post(new TouchAreaDelegatorRunnable(context, viewHolder, parentView, url));
        }
    }

    /**
     * If rightLimitView's left is 72 px and bigView is 96 px tall, touches in (0,0,72,96) of
     * bigView are forwarded to the checkbox.
     */
    protected void expandCheckboxTouchArea(final View bigView, final View smallView, final View rightLimitView) {
        bigView.post(new Runnable() {
            public void run() {
                Rect rect = new Rect(0, 0, rightLimitView.getLeft(), bigView.getHeight());
                bigView.setTouchDelegate(new TouchDelegate(rect, smallView));
            }
        });
    }

    /**
     * Posting keeps this in order with an earlier expandCheckboxTouchArea post on the same view.
     */
    protected void removeCheckboxExpandedTouchArea(final View bigView) {
        bigView.post(new Runnable() {
            public void run() {
                bigView.setTouchDelegate(null);
            }
        });
    }

    /**
     * The URL is passed to Uri.parse as given, without decoding.
     */
    protected void startBrowserWithUrl(String url, Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(browserIntent);
    }

    /**
     * Defers the enlarged hit area and the browser click until after layout. It captures the row's
     * holder and URL so each row keeps its own link.
     */
    private class TouchAreaDelegatorRunnable implements Runnable {

        private final Context context;
        private final MailListViewHolder viewHolder;
        private final View parentView;
        private final String url;

        TouchAreaDelegatorRunnable(final Context context, final MailListViewHolder viewHolder, final View parentView, final String url) {
            this.context = context;
            this.viewHolder = viewHolder;
            this.parentView = parentView;
            this.url = url;
        }

        public void run() {
            Rect touchableRect = new Rect();
            viewHolder.imagesContainer.getHitRect(touchableRect);
            // The hit rect is grown by dp on the left, right and bottom, and its top is pinned to
            // 0. If dpToPx returns 60, a rect of (100,10,140,50) becomes (40,0,200,110).
            final int dp = DeviceUtils.dpToPx(context, 20);
            touchableRect.top = 0;
            touchableRect.right += dp;
            touchableRect.left -= dp;
            touchableRect.bottom += dp;


            TouchDelegate touchDelegate =  new TouchDelegate(touchableRect, viewHolder.imagesContainer);
            // A view holds one TouchDelegate, so this replaces any delegate the parent already
            // had.
            parentView.setTouchDelegate(touchDelegate);
            viewHolder.imagesContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                   public void onClick(View view) {
                    startBrowserWithUrl(url, context);
                }
            });
        }
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {

        final Cursor cursor = getCursor();
        // Pending-dismiss rows skip newView and bindView. Because they have their own view type,
        // ListView only passes in a convertView of that same blank type, so a mail layout is never
        // reused as a blank.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        // Each pending-dismiss row gets its own blank view, recycled through convertView.
        return isPendingDismiss(position)
                ? (convertView != null ? convertView : new View(parent.getContext()))
                : super.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching VIEW_ITEM_NORMAL and VIEW_ITEM_EMPTY.
        return 2;
    }

    @Override
    public int getItemViewType(final int position) {
        // CursorAdapter's getItemId returns the _id of the row at this position, and that is the
        // value matched against the set.
        final long itemId = getItemId(position);
        return pendingDismissItems.contains(itemId) ? VIEW_ITEM_EMPTY : VIEW_ITEM_NORMAL;
    }

    /**
     * Returns false if the id is already pending; the row turns blank only when the list next
     * redraws it.
     */
    public boolean putPendingDismiss(Long id) {
        return pendingDismissItems.add(id);
    }

    public boolean isPendingDismiss(int position) {
        return getItemViewType(position) == VIEW_ITEM_EMPTY;
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Ids from the old cursor are dropped, so rows in the new data always start out normal.
        pendingDismissItems.clear();
        return super.swapCursor(cursor);
    }

    /**
     * Consulted in getSender on each bind, so it affects rows bound after the call.
     */
    public void setFolderType(long folderType) {
        this.folderType = folderType;
    }

    /**
     * When true, the sender column is always shown, whatever the folder type.
     */
    public void setIsUnifiedInbox(boolean isUnifiedInbox) {
        this.isUnifiedInbox = isUnifiedInbox;
    }
}
