/*
 * Keeps a home-screen widget showing up to three local messages, with buttons that open the
 * account list or start composing. updateAppWidget first pushes a skeleton view with click
 * targets, then starts a local search whose listener collects results into a four-slot array
 * ordered by sent date. When the search finishes, the listener renders the three highest filled
 * slots and replaces the widget's view. onReceive turns mail broadcasts into a refresh of every
 * widget of this provider. Each widget's dark or default theme is stored in a private
 * shared-preferences file that both the skeleton and the listener-built views read. Install and
 * removal of the widget are reported to Tracker.
 */
package com.meltarix.portal.k9ui.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.RemoteViews;

import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.SearchAccount;
import com.melletix.k9.activity.Accounts;
import com.melletix.k9.activity.MessageReference;
import com.melletix.k9.controller.MessagingController;
import com.melletix.k9.controller.MessagingListener;
import com.melletix.k9.helper.DateFormatter;
import com.melletix.k9.mail.Address;
import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Message;
import com.meltarix.portal.k9ui.activity.MessageComposeActivity;
import com.meltarix.portal.k9ui.nedstat.Tracker;
import com.meltarix.portal.k9ui.utils.IntentBuilder;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Provider extends AppWidgetProvider {

    /**
     * One listener is created for each widget update and is bound to that widget's id, so results
     * from one search only ever redraw that one widget.
     */
    private static class MyMessagingListener extends MessagingListener {
        /**
         * Four slots, where null means empty and a higher index holds a later sent date. Only
         * three of the slots are ever shown.
         */
        private Message mLastMessages[] = new Message[4];
        private Context mContext;
        private AppWidgetManager mAppWidgetManager;
        private int mAppWidgetId;

        public MyMessagingListener(Context context, AppWidgetManager appWidgetManager,
                int appWidgetId) {
            mContext = context;
            mAppWidgetManager = appWidgetManager;
            mAppWidgetId = appWidgetId;
        }

        /**
         * Renders whatever the add callbacks have collected, so it must run after them. It builds
         * a fresh RemoteViews in the widget's theme and fills the three rows. It then reattaches
         * the button intents, since a new RemoteViews carries none, and replaces the widget's
         * whole view.
         */
        @Override
        public void listLocalMessagesFinished(Account account, String folder) {
            RemoteViews views = new RemoteViews(mContext.getPackageName(),
                    Provider.getWidgetTheme(mAppWidgetId) ? APPWIDGET_LAYOUT_DARK
                            : APPWIDGET_LAYOUT_DEFAULT);

            // With all four slots filled, slot 0 is skipped and slots 1 to 3 are shown. Otherwise
            // slots 0 to 2 are shown.
            int offset = 0;
            if (mLastMessages[3] != null) {
                offset++;
            }

            // Row 2 gets the lowest shown slot and row 0 the highest. For example, with only slots
            // 0 and 1 filled, row 2 shows slot 0, row 1 shows slot 1, and row 0 is blank.
            updateRemoteMessageView(views, mLastMessages[offset], R.id.subject2, R.id.date2,
                    R.id.from2);
            offset++;
            updateRemoteMessageView(views, mLastMessages[offset], R.id.subject1, R.id.date1,
                    R.id.from1);
            offset++;
            updateRemoteMessageView(views, mLastMessages[offset], R.id.subject0, R.id.date0,
                    R.id.from0);

            Intent message_list_intent = new Intent(mContext, Accounts.class);
            message_list_intent.putExtra("startup", true);
            PendingIntent pending_message_list_intent = PendingIntent.getActivity(
                    mContext, 0, message_list_intent, 0);

            Account defaultAccount = Preferences.getPreferences(mContext).getDefaultAccount();

            // With no default account, the compose button falls back to opening the account list.
            PendingIntent pending_message_compose_intent = pending_message_list_intent;
            if (defaultAccount != null) {
                // Message compose intent - if no defaultAccount just open
                // accounts intent
                Intent message_compose_intent = new Intent(mContext, MessageComposeActivity.class);
                message_compose_intent.putExtra("account", defaultAccount.getUuid());

                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent,
                // so the current default account uuid is the one delivered.
                pending_message_compose_intent = PendingIntent.getActivity(mContext, 0,
                        message_compose_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Set on various click intents
            views.setOnClickPendingIntent(R.id.accounts_button, pending_message_list_intent);
            views.setOnClickPendingIntent(R.id.compose_button, pending_message_compose_intent);

            mAppWidgetManager.updateAppWidget(mAppWidgetId, views);
        }

        /**
         * Only the first message of each batch is ever used. The whole batch is dropped when slot
         * 3 is filled and that first message was sent earlier than slot 3's message. If either
         * sent date is missing, the batch is kept.
         */
        @Override
        public void listLocalMessagesAddMessages(Account account, String folder,
                List<Message> messages) {
            // Compare last message to what we currently have and ignore this possible update if we
            // have newer messages
            if (mLastMessages[mLastMessages.length - 1] != null && messages.size() >= 1) {
                Message lastFromNew = messages.get(0);

                Date nLastMessages = mLastMessages[mLastMessages.length - 1].getSentDate();
                Date nNew = lastFromNew.getSentDate();

                if (nLastMessages != null && nNew != null) {
                    if (nLastMessages.after(nNew)) {
                        return;
                    }
                }
            }

            // An empty batch changes nothing. The log line is written only while nothing has been
            // collected yet.
            if (messages.size() < 1) {
                if (mLastMessages[mLastMessages.length - 1] == null) {
                    Log.d("k9",
                            "APPWIDGET: "
                                    + "Provider:"
                                    + "MyMessagingListener::listLocalMessagesAddMessages() no new message");
                }
                return;
            } else {
                Log.d("k9",
                        "APPWIDGET: "
                                + "Provider:"
                                + "MyMessagingListener::listLocalMessagesAddMessages() got a new message");
            }

            Message newMsg = messages.get(0);
            if (mLastMessages[0] == null) {
                mLastMessages[0] = newMsg;
            } else {
                // Inserts by sent date, shifting later slots up; a message newer than everything
                // lands in slot 3, shifting the others down when full. A missing sent date never
                // compares as later.
                if (sentAfter(mLastMessages[0], newMsg)) {
                    mLastMessages[3] = mLastMessages[2];
                    mLastMessages[2] = mLastMessages[1];
                    mLastMessages[1] = mLastMessages[0];
                    mLastMessages[0] = newMsg;
                } else {
                    if (mLastMessages[1] == null) {
                        mLastMessages[1] = newMsg;
                    } else {
                        if (sentAfter(mLastMessages[1], newMsg)) {
                            mLastMessages[3] = mLastMessages[2];
                            mLastMessages[2] = mLastMessages[1];
                            mLastMessages[1] = newMsg;
                        } else {
                            if (mLastMessages[2] == null) {
                                mLastMessages[2] = newMsg;
                            } else {
                                if (sentAfter(mLastMessages[2], newMsg)) {
                                    mLastMessages[3] = mLastMessages[2];
                                    mLastMessages[2] = newMsg;
                                } else {
                                    // When all four slots are full and the new message is not
                                    // older than slot 2, everything shifts down, dropping slot 0.
                                    // For example, dates 1,2,3,4 plus a new 5 become 2,3,4,5.
                                    if (mLastMessages[3] != null) {
                                        mLastMessages[0] = mLastMessages[1];
                                        mLastMessages[1] = mLastMessages[2];
                                        mLastMessages[2] = mLastMessages[3];
                                    }
                                    mLastMessages[3] = newMsg;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * True only when both dates exist and a is strictly later than b. Equal dates give false,
         * so a tie moves on to the next slot comparison.
         */
        private static boolean sentAfter(Message a, Message b) {
            Date da = a.getSentDate();
            Date db = b.getSentDate();
            return da != null && db != null && da.after(db);
        }

        /**
         * Fills one row's subject, date and sender views from a message. A null message blanks all
         * three views and attaches no click intent.
         */
        private void updateRemoteMessageView(RemoteViews views, Message message,
                int resSubject, int resDate, int resFrom) {
            if (message == null) {
                views.setTextViewText(resSubject, "");
                views.setTextViewText(resDate, "");
                views.setTextViewText(resFrom, "");
            } else {
                // Seen messages get a dimmer subject colour (light gray on the dark theme, gray on
                // the default). Unseen ones get white or black.
                if (message.isSet(Flag.SEEN)) {
                    views.setTextViewText(resSubject, message.getSubject());
                    views.setTextColor(resSubject, Provider.getWidgetTheme(mAppWidgetId) ? Color.LTGRAY : Color.GRAY);
                } else {
                    String subject = message.getSubject();
                    Spannable spannable = new SpannableString(subject);
                    spannable.setSpan(1, 0, subject.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    views.setTextViewText(resSubject, spannable);
                    views.setTextColor(resSubject, Provider.getWidgetTheme(mAppWidgetId) ? Color.WHITE : Color.BLACK);
                }

                Date sentDate = message.getSentDate();
                if (sentDate == null) {
                    views.setTextViewText(resDate, "");
                } else {

                    // Converts both times to whole local days; an earlier day shows a date,
                    // the same day shows only a time.
                    TimeZone tz = TimeZone.getDefault();
                    long time = (sentDate.getTime() + tz.getOffset(sentDate.getTime()))
                            / (1000 * 60 * 60 * 24);
                    long nowMillis = System.currentTimeMillis();
                    long now = (nowMillis + tz.getOffset(nowMillis)) / (1000 * 60 * 60 * 24);

                    // Example at UTC+2: a message sent at 23:00 UTC on day 9 falls on local day
                    // 10. Checked at 08:00 local on day 10, the two day numbers are equal, so only
                    // the time is shown.
                    if (time < now) {
                        String s = DateFormatter.getDateFormat(mContext).format(sentDate);
                        views.setTextViewText(resDate, s);
                    } else {
                        String s = DateFormat.getTimeFormat(mContext).format(sentDate);
                        views.setTextViewText(resDate, s);
                    }

                }

                // Only the first sender is shown, in its friendly form. A missing or empty sender
                // list leaves the view blank.
                Address[] fromAddrs = message.getFrom();
                if (fromAddrs != null && fromAddrs.length >= 1) {
                    views.setTextViewText(resFrom, fromAddrs[0].toFriendly());
                } else {
                    views.setTextViewText(resFrom, "");
                }

                MessageReference msgRef = message.makeMessageReference();

                String action = "ignored"; // our intent is only used as a key so it unique to our instance
                // Account, folder and uid are each escaped with Uri.encode, so a slash inside a
                // folder name stays within one path segment. This gives every message its own URI.
                Uri uri = Uri.parse(action + "://ignored/" + Uri.encode(msgRef.accountUuid)
                        + "/" + Uri.encode(msgRef.folderName) + "/" + Uri.encode(msgRef.uid));
                Intent viewIntent = IntentBuilder.view(mContext, uri);
                // The same PendingIntent is attached to all three views, so tapping anywhere on
                // the row opens that message.
                PendingIntent piV = PendingIntent.getActivity(mContext, 0, viewIntent, 0);

                views.setOnClickPendingIntent(resSubject, piV);
                views.setOnClickPendingIntent(resDate, piV);
                views.setOnClickPendingIntent(resFrom, piV);
            }
        }
    }

    /**
     * The two layout resources are chosen between by getWidgetTheme, using the default one unless
     * the widget is stored as dark.
     */
    private static final int APPWIDGET_LAYOUT_DEFAULT = R.layout.eue_appwidget;

    private static final int APPWIDGET_LAYOUT_DARK = R.layout.eue_appwidget_dark;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A null id array means refresh every widget of this provider. onReceive passes null for
        // each mail broadcast.
        if (appWidgetIds == null) {
            ComponentName me = new ComponentName(context, Provider.class);
            appWidgetIds = appWidgetManager.getAppWidgetIds(me);
        }

        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int widgetId = appWidgetIds[i];
            updateAppWidget(context, appWidgetManager, widgetId);
        }
    }

    /**
     * Called from onUpdate for each widget id and from AppWidgetConfigure after the theme has been
     * stored. It gives the skeleton rows and both buttons their click targets right away, so the
     * widget works before any search result arrives.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {

        // here we must write some intents to launch accounts view or compose view
        Intent message_list_intent = new Intent(context, Accounts.class);
        message_list_intent.putExtra("startup", true);
        PendingIntent pending_message_list_intent = PendingIntent.getActivity(context, 0,
                message_list_intent, 0);

        Account defaultAccount = Preferences.getPreferences(context).getDefaultAccount();
        PendingIntent pending_message_compose_intent = pending_message_list_intent;
        if (defaultAccount != null) {
            // Message compose intent - if no defaultAccount just open accounts intent
            Intent message_compose_intent = new Intent(context, MessageComposeActivity.class);
            message_compose_intent.putExtra("account", defaultAccount.getUuid());

            pending_message_compose_intent = PendingIntent.getActivity(context, 0,
                    message_compose_intent, 0);
        }

        // Initial creation needs to be done here but is kinda overwritten by the
        // MyMessagingListener handler
        RemoteViews views = new RemoteViews(context.getPackageName(),
                getWidgetTheme(widgetId) ? APPWIDGET_LAYOUT_DARK : APPWIDGET_LAYOUT_DEFAULT);
        views.setOnClickPendingIntent(R.id.subject, pending_message_list_intent);
        views.setOnClickPendingIntent(R.id.date, pending_message_list_intent);
        views.setOnClickPendingIntent(R.id.from, pending_message_list_intent);

        views.setOnClickPendingIntent(R.id.accounts_button, pending_message_list_intent);
        views.setOnClickPendingIntent(R.id.compose_button, pending_message_compose_intent);

        appWidgetManager.updateAppWidget(widgetId, views);

        // here we make the controller "push" us an updated message list
        SearchAccount integratedInboxAccount = new SearchAccount(context, true, null, null);
        MessagingController mController = MessagingController.getInstance();
        mController.searchLocalMessages(integratedInboxAccount.getAccountUuids(), integratedInboxAccount
                .getFolderNames(), null, integratedInboxAccount.getQuery(), integratedInboxAccount
                .isIntegrate(), integratedInboxAccount.getRequiredFlags(), integratedInboxAccount
                .getForbiddenFlags(), new MyMessagingListener(context, appWidgetManager, widgetId));

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d("k9", "APPWIDGET: " + "Provider:" + "onDeleted()");
        super.onDeleted(context, appWidgetIds);
        // Reports removal of a widget to Tracker.
        callTracker(context, Tracker.SECTIONS.widget_destalled, null);
    }

    @Override
    public void onDisabled(Context context) {
        Log.d("k9", "APPWIDGET: " + "Provider:" + "onDisabled()");
        super.onDisabled(context);
    }

    /**
     * Attributes the event to the first configured account, or null when there is none. Any
     * exception is swallowed and only logged when K9.DEBUG is set.
     */
    protected void callTracker(final Context context, final Tracker.SECTIONS section, final String extra) {
        Preferences prefs = Preferences.getPreferences(context);
        Account account = null;

        try {
            Account[] accounts = prefs.getAccounts();

            if (accounts.length > 0) {
                account = accounts[0];
            }

            Tracker.call(context, account, section, extra);
        } catch (Exception e) {
            if (K9.DEBUG)
                Log.d("k9", "cannot call tracker from widet-provider", e);
        }
    }

    @Override
    public void onEnabled(Context context) {
        Log.d("k9", "APPWIDGET: " + "Provider:" + "onEnabled()");

        // Reports the install to Tracker before the superclass handles onEnabled.
        callTracker(context, Tracker.SECTIONS.widget_installed, null);
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // The deletion broadcast is handled here rather than by the superclass. Only a valid
        // widget id is passed on to onDeleted.
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            final Bundle extras = intent.getExtras();
            final int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                this.onDeleted(context, new int[] {
                        appWidgetId
                });
            }
        } else if (K9.Intents.EmailReceived.ACTION_REFRESH_OBSERVER.equals(action)) {
            // Each of the four mail broadcasts leads to the same full refresh of all widgets.
            onUpdate(context, AppWidgetManager.getInstance(context), null);
        } else if (K9.Intents.EmailReceived.ACTION_EMAIL_RECEIVED.equals(action)) {
            onUpdate(context, AppWidgetManager.getInstance(context), null);
        } else if (K9.Intents.EmailReceived.ACTION_EMAIL_DELETED.equals(action)) {
            onUpdate(context, AppWidgetManager.getInstance(context), null);
        } else if (K9.Intents.EmailReceived.ACTION_FOLDER_STATUS_CHANGED.equals(action)) {
            onUpdate(context, AppWidgetManager.getInstance(context), null);
        } else
            super.onReceive(context, intent);
    }

    /**
     * Stores the theme under "widget.<id>.theme" as 1 for dark and 0 for default. For example,
     * widget 7 set to dark writes widget.7.theme = 1.
     */
    public static void setWidgetTheme(int appWidgetId, boolean dark) {
        Log.d("k9", "Widget:Provider setting theme for " + appWidgetId + " to: " + (dark ? "dark" : "default"));

        SharedPreferences prefs = K9.app.getSharedPreferences("widgets", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEdit = prefs.edit();

        prefsEdit.putInt("widget." + appWidgetId + ".theme", dark ? 1 : 0);
        // commit writes synchronously, so an updateAppWidget call right after this already reads
        // the new theme.
        prefsEdit.commit();
    }

    public static boolean getWidgetTheme(int appWidgetId) {
        SharedPreferences prefs = K9.app.getSharedPreferences("widgets", Context.MODE_PRIVATE);
        // A missing key reads as 0 and therefore as the default theme. Any non-zero value counts
        // as dark.
        boolean dark = prefs.getInt("widget." + appWidgetId + ".theme", 0) != 0;

        Log.d("k9", "Widget:Provider theme for " + appWidgetId + " is: " + (dark ? "dark" : "default"));

        return dark;
    }
}
