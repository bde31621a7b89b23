/*
 * Supplies the rows of a mail list app widget, building one RemoteViews per row of a mail cursor.
 * onDataSetChanged loads the widget's configuration by the id parsed from the intent URI and picks
 * a query: inbox mails without ads, an account's favorites, or one stored folder. It wraps the
 * result in a BetterCursor that the other methods share. getViewAt moves that cursor to a
 * position, lets the subclass build the base views through getFilledRemoteViews, then sets icons,
 * colours and a click fill-in intent from the row's columns. onDataSetChanged has to run before
 * any rows appear, and onDestroy closes the cursor and drops the context.
 */
package com.meltarix.portal.ui.appwidget;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.mail.commons.util.OpenedFrom;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mailview.ui.MailViewActivity;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

public abstract class AbstractRemoteViewFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Replaced on every onDataSetChanged. getSubject, getDate and hasMailPGP read whichever row
     * getViewAt last moved it to.
     */
    protected BetterCursor cursor = null;
    /**
     * Filled by the inject call in the constructor, as are mailTimeFormatter and folderRepository.
     * Field injection cannot reach private fields, which is why these are package-private.
     */
    MailProviderClient mailProviderClient;
    protected AppWidgetConfiguration configuration;

    /**
     * Parsed from the scheme-specific part of the intent's data URI, so a part of 42 gives id 42.
     * A non-numeric part makes the constructor throw NumberFormatException.
     */
    private final int appWidgetId;
    MailTimeFormatter mailTimeFormatter;
    FolderRepository folderRepository;
    private Context context;

    AbstractRemoteViewFactory(Intent intent, Context context) {
        this.context = context;
        // Injection runs before anything reads the injected fields, which onDataSetChanged and
        // getViewAt depend on.
        ComponentProvider.getApplicationComponent().inject(this);

        Uri data = intent.getData();
        appWidgetId = Integer.parseInt(data.getSchemeSpecificPart());
    }

    @Override
    public int getCount() {
        // This is zero before the first onDataSetChanged and after a failed query, so the list
        // shows no rows.
        if (cursor == null) return 0;
        else return cursor.getCount();

    }

    @Override
    public long getItemId(int position) {
        // The mail's _id column is the stable id that hasStableIds promises. If the move fails,
        // the position itself is returned instead.
        if (cursor.moveToPosition(position)) {
            return cursor.getLong("_id");
        } else {
            return position;
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row is reported as the same view type.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Closes the previous cursor before replacing it; the reference is cleared so that, if the
        // query below fails, the widget shows no rows.
        Io.closeQuietly(cursor);
        cursor = null;
        // The configuration is reloaded on each refresh so that changes take effect. It may be
        // null, which getDataForConfiguration handles with the inbox query.
        configuration = new AppWidgetController().getConfig(appWidgetId);

        // Clearing the calling identity makes the provider query run as this app rather than as
        // the process that triggered the refresh.
        long token = Binder.clearCallingIdentity();
        try {
            cursor = new BetterCursor(getDataForConfiguration());
        } catch (IllegalArgumentException e) {
            Timber.d(e, "No cursor received for config");
        } finally {
            // Identity is restored whether or not the query succeeds.
            Binder.restoreCallingIdentity(token);
        }
    }

    @Override
    public void onDestroy() {
        Io.closeQuietly(cursor);
        // Dropping the context and cursor lets them be released once the host discards this
        // factory.
        this.context = null;
        this.cursor = null;
    }

    protected abstract RemoteViews getFilledRemoteViews();

    @Override
    public RemoteViews getViewAt(int position) {
        // Returns null for an invalid position, for a missing or closed cursor, or for a position
        // past the last row. For example, position 5 on a cursor with 5 rows (indexes 0 to 4)
        // fails the move.
        if (position == AdapterView.INVALID_POSITION || cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) {
            return null;
        }

        // The subclass builds the base views first, and the lines below then overwrite icons,
        // colours and the click intent for the current row.
        final RemoteViews remoteViews = getFilledRemoteViews();
        setViewVisibility(remoteViews, R.id.imgAnsweredIcon, "isAnswered");
        setViewVisibility(remoteViews, R.id.imgForwardedIcon, "isForwarded");
        setViewVisibility(
                remoteViews,
                R.id.imgAttachmentIcon,
                "hasNonInlineAttachments"
        );
        // PGP is shown when the pgpType string is non-empty, not from a boolean column.
        setViewVisibility(remoteViews, R.id.pgpIcon, hasMailPGP());
        setPriority(remoteViews, cursor.getInt("priority"));

        remoteViews.setImageViewResource(
                R.id.imgStarredIcon,
                cursor.getBoolean("isStarred") ? R.drawable.ic_star_selected : R.drawable.ic_star_unselected
        );

        boolean unread = cursor.getBoolean("isUnread");
        setUnread(remoteViews, unread);

        // Only a fill-in intent is set here. It takes effect by merging into the list's pending
        // intent template.
        remoteViews.setOnClickFillInIntent(R.id.content_of_mailitem, getMailViewIntent());

        return remoteViews;
    }

    protected String getSubject() {
        String subject = cursor.getString("subject");

        // A null subject and an empty subject both fall back to the localized no-subject text.
        if (TextUtils.isEmpty(subject)) {
            subject = context.getString(R.string.general_no_subject);
        }

        return subject;
    }

    protected String getDate() {
        long date = cursor.getLong("internalDate");
        long currentTime = System.currentTimeMillis();
        // The date is formatted relative to the current time, so the same mail can show different
        // text on later refreshes.
        return mailTimeFormatter.format(date, currentTime);
    }

    private int getColor(@ColorRes int color) {
        return ContextCompat.getColor(context, color);
    }

    private void setUnread(RemoteViews remoteViews, boolean shouldSetOld) {
        // shouldSetOld receives the row's isUnread value. True selects the unread colours for
        // subject and date, and false selects the read colours.
        if (shouldSetOld) {
            remoteViews.setTextColor(R.id.txtSubject, getColor(R.color.widgetColorSubjectUnread));
            remoteViews.setTextColor(R.id.txtDate, getColor(R.color.widgetColorDateUnread));
        } else {
            remoteViews.setTextColor(R.id.txtSubject, getColor(R.color.widgetColorSubjectRead));
            remoteViews.setTextColor(R.id.txtDate, getColor(R.color.widgetColorDateRead));
        }
    }

    private void setViewVisibility(RemoteViews widgetView, int viewId, String dbColumn) {
        // The named column is read as a boolean. True shows the view, and false sets it to GONE so
        // it takes no space.
        setViewVisibility(widgetView, viewId, cursor.getBoolean(dbColumn));
    }

    private void setViewVisibility(RemoteViews widgetView, int viewId, boolean viewVisible) {
        if (viewVisible) {
            widgetView.setViewVisibility(viewId, View.VISIBLE);
        } else {
            widgetView.setViewVisibility(viewId, View.GONE);
        }
    }

    boolean hasMailPGP() {
        return !StringUtils.isEmpty(cursor.getString("pgpType"));
    }

    private void setPriority(RemoteViews remoteViews, int priority) {
        // Priority 1 shows the important icon, 5 shows the unimportant icon and 3 hides the icon.
        // Any other value leaves the priority icon as the base views set it.
        switch (priority) {
            case 1:
                remoteViews.setImageViewResource(R.id.priorityIcon, R.drawable.ic_mail_list_important_widget);
                remoteViews.setViewVisibility(R.id.priorityIcon, View.VISIBLE);
                break;
            case 5:
                remoteViews.setImageViewResource(R.id.priorityIcon, R.drawable.ic_mail_list_unimportant_widget);
                remoteViews.setViewVisibility(R.id.priorityIcon, View.VISIBLE);
                break;
            case 3:
                remoteViews.setViewVisibility(R.id.priorityIcon, View.GONE);
                break;
            default: // noop
        }
    }

    private Intent getMailViewIntent() {
        // These reads rely on the cursor still being on the row that getViewAt moved to.
        long mailId = cursor.getLong("_id");
        long folderId = cursor.getLong("folderId");
        Folder.ImapFolder folder = new Folder.ImapFolder(folderId);
        long accountId = cursor.getLong("account_id");

        Intent intent = new Intent(Intent.ACTION_VIEW, null, context, MailViewActivity.class);
        intent.putExtra("MailViewActivity.ClickedMailId", mailId);
        intent.putExtra("MailViewActivity.AccountId", accountId);
        intent.putExtra("MailViewActivity.Folder", folder);
        // Tells the mail view that it was opened from the widget.
        intent.putExtra("MailViewActivity.SECTION_OF_ORIGIN", OpenedFrom.WIDGET.getValue());
        return intent;
    }

    private Cursor getDataForConfiguration() {
        if (configuration != null) {
            // An account id of -100 selects the same inbox query used when there is no
            // configuration.
            if (configuration.getAccountId() == -100L) {
                return mailProviderClient.getInboxMailsWithoutAds();
            }
        } else {
            Timber.d("AppWidgetConfiguration is null, as fallback we load unifiedInbox");
            return mailProviderClient.getInboxMailsWithoutAds();
        }

        // Any other account reaches this point. Favorites loads that account's favorites, and any
        // other type is cast to ImapFolder to look up the stored folder.
        FolderType widgetFolderType = this.configuration.getFolderType();
        // A null cursor makes the BetterCursor construction in onDataSetChanged throw
        // IllegalArgumentException, which is logged and leaves the widget without a cursor.
        if (widgetFolderType == null) return null;
        if (widgetFolderType == FolderType.Filter.Favorites.INSTANCE) {
            return mailProviderClient.getFavoritesCursorForAccount(this.configuration.getAccountId());
        }
        // A folder type that is neither Favorites nor an ImapFolder makes this cast throw
        // ClassCastException, which onDataSetChanged does not catch.
        MailFolder folderForWidget = folderRepository.getMailFolderForWidget(configuration.getRemoteFolderUid(), (FolderType.ImapFolder) widgetFolderType);
        // When no stored folder matches, this returns null and ends in the same empty-widget path
        // as a null folder type.
        if (folderForWidget == null) {
            return null;
        }
        // The query uses the local folder id from the repository, not the remote uid held in the
        // configuration.
        return mailProviderClient.getMailsForFolder(folderForWidget.getId(), configuration.getAccountId());
    }
}
