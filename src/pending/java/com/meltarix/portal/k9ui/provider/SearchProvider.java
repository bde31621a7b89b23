/*
 * Supplies search suggestions by running a local message search and turning each hit into a cursor
 * row holding the sender, the subject and a view-intent data URI. setupSuggestions registers the
 * authority and the two-line query mode with the framework base class. query is overridden so that
 * rows come from matching messages rather than from stored recent queries. An anonymous listener
 * fills the MatrixCursor as results are delivered, and query returns that cursor once the search
 * call returns. Insert, delete and update all throw UnsupportedOperationException.
 */
package com.meltarix.portal.k9ui.provider;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.R;
import com.melletix.k9.activity.MessageReference;
import com.melletix.k9.controller.MessagingController;
import com.melletix.k9.controller.MessagingListener;
import com.melletix.k9.mail.Address;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.meltarix.portal.k9ui.utils.IntentBuilder;

import java.util.List;

public class SearchProvider extends SearchRecentSuggestionsProvider {
    private static final String AUTHORITY = "com.meltarix.portal.k9ui.provider.SEARCH_SUGGESTIONS";
    /**
     * Flags for storing query text plus a second display line per stored entry.
     */
    public static final int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;

    /**
     * The order of these columns must match the Object[] built for each row in the listener: id,
     * two text lines, intent action, intent data.
     */
    private static final String[] COLUMNS = {
        "_id",
        SearchManager.SUGGEST_COLUMN_TEXT_1,
        SearchManager.SUGGEST_COLUMN_TEXT_2,
        SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
        SearchManager.SUGGEST_COLUMN_INTENT_DATA,
    };

    public SearchProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        final String query;
        // A path ending in '/' carries no query segment, so the text comes from the selection
        // argument. Otherwise the last path segment is the query, so a path ending in /foo
        // searches for foo.
        if (uri.getPath().endsWith("/")) {
            query = selection;
        }
        else {
            query = uri.getLastPathSegment();
        }

        if (K9.DEBUG)
            Log.d(K9.LOG_TAG, "SearchProvider query=\"" + query + "\" uri=" + uri);

        MessagingController mController = MessagingController.getInstance();
        
        final MatrixCursor retval = new MatrixCursor(COLUMNS);
        mController.searchLocalMessagesSynchronous(
                null,
                null,
                null,
                query,
                true,
                null,
                null,
                new MessagingListener() {

                    @Override
                    public void listLocalMessagesAddMessages(Account account,
                            String folder, List<Message> messages) {

                        if (K9.DEBUG)
                            Log.d(K9.LOG_TAG, "SearchProvider query=\"" + query + "\" #results=" +
                                    messages.size());

                        // Ids count from 0 within each callback invocation.
                        long aId = 0;
                        for (Message message : messages) {
                            try {
                                MessageReference ref = message.makeMessageReference();
                                // Scheme and host are fixed literals. The message is identified by
                                // the three encoded path segments, and encoding keeps a folder
                                // name containing '/' as a single segment.
                                Uri uri = Uri.parse(
                                        "ignored://ignored/" +
                                        Uri.encode(ref.accountUuid) + '/' +
                                        Uri.encode(ref.folderName) + '/' +
                                        Uri.encode(ref.uid));
                                // The intent is used only for its data string, which goes into the
                                // row below.
                                Intent intent = IntentBuilder.view(K9.app, uri);
                                CharSequence sender;
                                Address[] froms = message.getFrom();
                                // For messages sent by the account itself, show the recipients instead
                                if (froms.length > 0 && account.isAnIdentity(froms[0])) {
                                    CharSequence to =
                                        Address.toFriendly(message.getRecipients(Message.RecipientType.TO));
                                    // The TO recipients are inserted into the localized
                                    // message_list_to_fmt pattern.
                                    sender = String.format(getContext()
                                            .getString(R.string.message_list_to_fmt), to);
                                }
                                else {
                                    sender = Address.toFriendly(froms);
                                }

                                // The values are in the same order as COLUMNS.
                                retval.addRow(new Object[] {
                                        aId++,
                                        sender.toString(),
                                        message.getSubject(),
                                        "ACTION_SEARCH_SUGGESTION_CLICKED",
                                        intent.getDataString()
                                });
                                
                            }
                            catch (MessagingException e) {
                                // A message whose reference or headers cannot be read is logged
                                // and skipped, so the rest of the batch still becomes rows.
                                Log.e(K9.LOG_TAG, "Cannot list search-result", e);
                            }
                        }

                        // Hands the batch to the base listener after its rows have been added.
                        super.listLocalMessagesAddMessages(account, folder, messages);
                    }

                });

        return retval;
    }

    /**
     * All write entry points of this provider throw.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
