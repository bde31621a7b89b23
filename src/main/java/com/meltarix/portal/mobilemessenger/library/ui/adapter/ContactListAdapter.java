/*
 * Binds rows of a contacts Cursor (columns JID, PHONE_NUMBER and NAME) to two-line row views and
 * gives fast-scroll sections through an AlphabetIndexer built on the NAME column. A row counts as
 * a registered user when its JID is non-empty, and its identifier is then the JID, otherwise the
 * phone number. Multi-selection is kept as a set of these identifiers plus a count of selected
 * registered users, and bindView reads both to draw checkboxes and fade rows. Cursors must arrive
 * through swapCursor or changeCursor so the indexer and its column index follow the current data.
 * The same newView and bindView are reused by ContactsListRecyclerViewAdapter.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.emojify.EmojiTextView;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.ui.view.UserImageView;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import java.util.HashSet;
import java.util.Set;

public class ContactListAdapter extends CursorAdapter implements SectionIndexer {

    /**
     * Opacity for unregistered rows once two or more registered users are selected; every other
     * row is drawn at 1.
     */
    public static final float GRAYED_OUT_CONTACT_ALPHA = 0.6f;
    private final LayoutInflater inflater;
    private final ProfilePictureLoader profilePictureLoader;
    private final UserDataManager userDataManager;
    private final UserNameInteractor userNameInteractor;
    /**
     * Identifiers of the selected rows: a JID, a phone number or "UNKNOWN_USER", as built by
     * contactIdentifier.
     */
    private Set<String> selectedContacts;
    private String alphabet;
    private AlphabetIndexer alphabetIndexer;
    private int choiceMode;
    /**
     * How many entries in selectedContacts are registered users; it stays accurate only if each
     * toggle passes the same registered flag when adding and when removing.
     */
    private int selectedRegisteredUsers;
    /**
     * Index of the NAME column in the cursor the indexer reads; isCursorDataInvalid reads names
     * through it.
     */
    private int alphabetColumnIndex;
    private EmojiDetector emojiDetector;

    public ContactListAdapter(Context context, int choiceMode, ProfilePictureLoader profilePictureLoader,
                              UserDataManager userDataManager, UserNameInteractor userNameInteractor) {
        this(context, choiceMode, profilePictureLoader, userDataManager, userNameInteractor, LayoutInflater.from(context));
    }

    /**
     * Takes the inflater directly; the public constructor derives it from the context. A null
     * cursor with flags 0 means the base adapter registers no observers and shows nothing until a
     * cursor is swapped in.
     */
    ContactListAdapter(Context context, int choiceMode, ProfilePictureLoader profilePictureLoader,
                       UserDataManager userDataManager, UserNameInteractor userNameInteractor, LayoutInflater inflater) {
        super(context, null, 0);
        this.inflater = inflater;
        selectedContacts = new HashSet<>();
        this.choiceMode = choiceMode;
        this.profilePictureLoader = profilePictureLoader;
        this.userDataManager = userDataManager;
        this.userNameInteractor = userNameInteractor;
        // Section characters for the AlphabetIndexer, read once here from a string resource.
        alphabet = context.getString(R.string.msg_contacts_alphabet);
    }

    /**
     * Reads both the identifier and the registered flag from the cursor's current row, so the
     * cursor must already sit on the row being toggled.
     */
    public void changeContactSelection(Cursor cursor) {
        changeContactSelection(contactIdentifier(cursor), isUserARegisteredUser(cursor));
    }

    /**
     * Notifying makes visible rows rebind, and bindView then hands the new detector to each status
     * line.
     */
    public void setEmojiDetector(EmojiDetector emojiDetector) {
        this.emojiDetector = emojiDetector;
        notifyDataSetChanged();
    }

    /**
     * Toggles one contact: a second call with the same identifier removes it. Example: selecting
     * two registered JIDs raises the count to 2, which fades unregistered rows in
     * renderContactAlpha; deselecting one drops it to 1 and restores full opacity.
     */
    public void changeContactSelection(String contactIdentifier, boolean isUserARegisteredUser) {
        if (selectedContacts.contains(contactIdentifier)) {
            selectedContacts.remove(contactIdentifier);
            if (isUserARegisteredUser) {
                selectedRegisteredUsers--;
            }
        } else {
            selectedContacts.add(contactIdentifier);
            if (isUserARegisteredUser) {
                selectedRegisteredUsers++;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isContactSelected(Cursor cursor) {
        return selectedContacts.contains(contactIdentifier(cursor));
    }

    /**
     * Registered rows are keyed by JID and others by phone number; when that column is null the
     * key becomes "UNKNOWN_USER", so every such row shares one selection state and one picture
     * key.
     */
    private String contactIdentifier(Cursor cursor) {
        String contactIdentifier;

        if (isUserARegisteredUser(cursor)) {
            contactIdentifier = cursor.getString(cursor.getColumnIndex("JID"));
        } else {
            contactIdentifier = cursor.getString(cursor.getColumnIndex("PHONE_NUMBER"));
        }

        return contactIdentifier == null ? "UNKNOWN_USER" : contactIdentifier;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself.
        View row = inflater.inflate(R.layout.row_contactlist_2lines, parent, false);
        ContactViewHolder holder = new ContactViewHolder(row);
        // The layout may lack the status view, in which case findViewById gave null.
        if (holder.txtStatusLine != null) {
            holder.txtStatusLine.setEmojiDetector(emojiDetector);
        }
        // The holder is stored in the tag so bindView and the RecyclerView wrapper can reach the
        // views without looking them up again.
        row.setTag(holder);
        return row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Relies on the view having been created by newView, which set this tag.
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        // The picture is keyed by the same identifier used for selection.
        profilePictureLoader.loadUserPicture(contactIdentifier(cursor), holder.userImage,
            R.dimen.two_line_item_avatar_size);


        holder.userName.setText(userNameInteractor.getUserName(contactIdentifier(cursor)));
        // Set again on every bind because rows are recycled and the detector may have been
        // replaced after the row was created.
        if (holder.txtStatusLine != null) {
            holder.txtStatusLine.setEmojiDetector(emojiDetector);
        }
        renderContactPhoneNumber(holder, cursor);
        renderContactAccessoryView(holder, cursor);
        renderContactAlpha(holder, cursor);
        renderMessengerStatus(holder, cursor);
    }

    /**
     * getColumnIndex returns -1 when the cursor has no PHONE_NUMBER column; in that case, or when
     * the value is null, the status line is hidden with GONE so it takes no space.
     */
    private void renderContactPhoneNumber(ContactViewHolder holder, Cursor cursor) {
        int index = cursor.getColumnIndex("PHONE_NUMBER");

        if (index >= 0) {
            holder.txtStatusLine.setVisibility(View.VISIBLE);

            String phoneNumber = cursor.getString(index);

            if (phoneNumber != null) {
                holder.txtStatusLine.setText(phoneNumber);
            } else {
                holder.txtStatusLine.setVisibility(View.GONE);
            }
        } else {
            holder.txtStatusLine.setVisibility(View.GONE);
        }
    }

    /**
     * A JID that is null or empty means the contact is not a registered messenger user.
     */
    private static boolean isUserARegisteredUser(Cursor cursor) {
        // USERs WITH REGISTERED MESSENGER HAVE THEIR JID SET
        String jid = cursor.getString(cursor.getColumnIndex("JID"));

        return jid != null && jid.length() > 0;
    }

    /**
     * In multiple-choice mode the checkbox mirrors the selection set. Otherwise the checkbox is
     * INVISIBLE, which keeps its layout space, and the icon is shown only when isUserTrusted(jid)
     * returns true.
     */
    private void renderContactAccessoryView(ContactViewHolder holder, Cursor cursor) {
        if (choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(isContactSelected(cursor));
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
            String jid = cursor.getString(cursor.getColumnIndex("JID"));
            if (jid != null) {
                boolean trusted = userDataManager.isUserTrusted(jid);
                holder.trustedContactView.setVisibility(trusted ? View.VISIBLE : View.INVISIBLE);
            } else {
                holder.trustedContactView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void renderMessengerStatus(ContactViewHolder holder, Cursor cursor) {
        holder.userImage.setIsMessengerUser(isUserARegisteredUser(cursor));
    }

    /**
     * Both branches set the alpha explicitly because a recycled row may still carry the faded
     * value from an earlier bind.
     */
    private void renderContactAlpha(ContactViewHolder holder, Cursor cursor) {
        if (isUserARegisteredUser(cursor)) {
            holder.itemView.setAlpha(1);
        } else {
            if (selectedRegisteredUsers >= 2) {
                holder.itemView.setAlpha(GRAYED_OUT_CONTACT_ALPHA);
            } else {
                holder.itemView.setAlpha(1);
            }
        }
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // CursorAdapter.changeCursor goes through swapCursor and closes the old cursor, so the
        // indexer update below still runs.
        LogUtils.d("Picasso_ContactList", "Swap cursor called");
        super.changeCursor(cursor);
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // The first non-null cursor creates the indexer; later cursors re-read the NAME index and
        // rebind the existing indexer before the base class takes the cursor.
        alphabetIndexer = getAlphabetIndexer(cursor);
        if (alphabetIndexer != null && cursor != null) {
            alphabetColumnIndex = cursor.getColumnIndex("NAME");
            alphabetIndexer.setCursor(cursor);
        }
        return super.swapCursor(cursor);
    }

    /**
     * Creates the indexer lazily on the first non-null cursor and returns the existing one on
     * later calls.
     */
    AlphabetIndexer getAlphabetIndexer(Cursor cursor) {
        if (alphabetIndexer == null && cursor != null) {
            alphabetColumnIndex = cursor.getColumnIndex("NAME");
            alphabetIndexer = new AlphabetIndexer(cursor, alphabetColumnIndex, alphabet);
        }
        return alphabetIndexer;
    }

    @Override
    public Object[] getSections() {
        // Before any cursor has arrived there are no sections, so fast scroll shows nothing.
        return alphabetIndexer != null ? alphabetIndexer.getSections() : new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return alphabetIndexer != null ? alphabetIndexer.getPositionForSection(sectionIndex) : 0;
    }

    /**
     * If the position is out of the cursor bounds or the names column from the cursor is empty
     * then return 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        // Example: with 3 rows, position 5 fails the bounds check and yields section 0, as does a
        // row whose NAME is null.
        int sectionForPosition = 0;
        if (isInCursorBounds(position) && !isCursorDataInvalid(position)) {
            sectionForPosition = alphabetIndexer != null ? alphabetIndexer.getSectionForPosition(position) :
                    sectionForPosition;
        }
        return sectionForPosition;
    }

    /**
     * Temporarily moves the shared cursor to read NAME and then restores its position, so code
     * that reads the cursor's current row afterwards is not moved.
     */
    private boolean isCursorDataInvalid(int position) {
        int cursorPosition = mCursor.getPosition();
        mCursor.moveToPosition(position);
        String name = mCursor.getString(alphabetColumnIndex);
        mCursor.moveToPosition(cursorPosition);
        return name == null;
    }

    private boolean isInCursorBounds(int position) {
        return mCursor != null && position >= 0 && position < mCursor.getCount();
    }

    /**
     * Caches a row's child views; a field is null when the inflated layout lacks that id.
     */
    static class ContactViewHolder {

        final View itemView;
        final UserImageView userImage;
        final TextView userName;
        final EmojiTextView txtStatusLine;
        final CheckBox checkBox;
        final ImageView trustedContactView;

        ContactViewHolder(View view) {
            this.itemView = view;
            this.userImage = (UserImageView) view.findViewById(R.id.imgUserImage);
            this.userName = (TextView) view.findViewById(R.id.txtChatName);
            this.txtStatusLine = (EmojiTextView) view.findViewById(R.id.txtStatusMessage);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            this.trustedContactView = (ImageView) view.findViewById(R.id.trusted_contact_icon);
        }
    }
}
