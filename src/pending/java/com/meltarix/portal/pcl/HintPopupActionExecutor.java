/*
 * Carries out the links and lifecycle callbacks of PCL messages. executeAction parses an action
 * URL and chooses by scheme. An intent link starts a whitelisted activity named by the URL host. A
 * module-intent link always goes to HostActivity, with its URL rewritten to the intent scheme. Any
 * other scheme is refused. The shown, clicked and closed callbacks react only to hint popup
 * messages and send a tracking label built from the message id and campaign; a close also notifies
 * the listener.
 */
package com.meltarix.portal.pcl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.ui.PCLActionExecutor;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.HostActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class HintPopupActionExecutor implements PCLActionExecutor {

    /**
     * Full class names that an intent link may start. The lookup is an exact, case-sensitive
     * string match, and the list is filled once in the static block.
     */
    private static final List<String> whiteList;
    private static final String INTENT_INFO_LAYER_ACTION = "info.layer.link";
    private static final String INTENT_DIRECT_MODULE_ACTION = "info.layer.direct.module.link";
    private static final String SCHEME_INTENT = "intent";
    private static final String SCHEME_MODULE_INTENT = "module-intent";
    private static final String AUTO_UPLOAD_PREFERENCES_ACTIVITY_CLASSNAME =
            "com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesActivity";
    private static final String HOST_ACTIVITY_CLASSNAME =
            "com.meltarix.portal.ui.HostActivity";
    private static final String KEY_DO_NOT_OPEN_TAB = "do.not.open.tab";
    // PCL message type of hint popups
    private static final int HINT_POPUP_TYPE = 2;

    static {
        whiteList = new ArrayList<>(Arrays.asList(AUTO_UPLOAD_PREFERENCES_ACTIVITY_CLASSNAME,
                HOST_ACTIVITY_CLASSNAME,
                "com.meltarix.portal.ui.preferences.GeneralSettingsActivity",
                "com.meltarix.portal.ui.preferences.SettingsActivity",
                "com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity",
                "com.meltarix.portal.magazine.preferences.MagazinePreferenceActivity"));
    }

    private final UserActionOnHintListener userActionOnHintListener;
    private final Tracker tracker;
    private final Context context;

    public HintPopupActionExecutor(Context context, UserActionOnHintListener userActionOnHintListener, Tracker tracker) {
        this.tracker = tracker;
        this.userActionOnHintListener = userActionOnHintListener;
        this.context = context;
    }

    @Override
    public boolean executeAction(String actionUrl) {
        // campaign and id are read for every scheme but used only by the module-intent branch; a
        // missing parameter gives null.
        Uri actionUri = Uri.parse(actionUrl);
        String campaign = actionUri.getQueryParameter("campaign");
        String id = actionUri.getQueryParameter("id");
        String scheme = actionUri.getScheme();
        // Stays true for either recognized scheme, even when the class is not whitelisted or no
        // activity is found. Only an unknown scheme returns false.
        boolean success = true;
        if (SCHEME_INTENT.equals(scheme)) {
            Timber.v("Intent defined for action: %s", actionUri);

            String className = actionUri.getHost();
            if (isActionAllowed(className)) {

                Intent intent = new Intent();
                // Pairs the context's own package with the whitelisted class name.
                intent.setClassName(context, className);
                intent.putExtra(KEY_DO_NOT_OPEN_TAB, KEY_DO_NOT_OPEN_TAB);
                // Reuses an activity already on top of the stack instead of creating another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                intent.setAction(INTENT_INFO_LAYER_ACTION);

                // Every query parameter becomes a string extra. A repeated name is visited once
                // and keeps its first value, so the example above adds campaign=spring and id=7.
                for (String parameterName : actionUri.getQueryParameterNames()) {
                    String parameterValue = actionUri.getQueryParameter(parameterName);
                    intent.putExtra(parameterName, parameterValue);
                }

                // A missing activity is only logged, not rethrown.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Timber.w(ex, "No activity found");
                }
            }

        } else if (SCHEME_MODULE_INTENT.equals(scheme)) {
            Timber.v("Intent defined for module action: %s", actionUri);

            // Module links always open HostActivity. Their host is not checked against the
            // whitelist; it is passed on inside the data URI.
            Intent intent = new Intent(context, HostActivity.class);
            intent.setAction(INTENT_DIRECT_MODULE_ACTION);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setData(buildModuleIntent(actionUri));
            intent.putExtra(KEY_DO_NOT_OPEN_TAB, KEY_DO_NOT_OPEN_TAB);
            intent.putExtra("info.layer.pcl.campaign", campaign);
            intent.putExtra("info.layer.pcl.campaing", id);

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Timber.w(ex, "No activity found");
            }


        } else {
            success = false;
            Timber.w("Scheme is not supported - %s", actionUri);
        }

        return success;
    }

    private Uri buildModuleIntent(Uri actionUri) {
        return new Uri.Builder()
                .scheme(SCHEME_INTENT)
                .authority(actionUri.getAuthority())
                .path(actionUri.getPath())
                .encodedQuery(actionUri.getEncodedQuery()).build();
    }

    /**
     * Rejects a null or empty host before the list lookup.
     */
    private boolean isActionAllowed(String className) {
        return !TextUtils.isEmpty(className) && whiteList.contains(className);
    }

    @Override
    public void pclClosed(PCLMessage message) {
        // Messages of other types get no tracking and no listener call.
        if (message.getType() == HINT_POPUP_TYPE) {
            tracker.callTracker(TrackerSection.HINT_POPUP_WINDOW_CLOSE, createPclTrackingLabel(message));
            userActionOnHintListener.onUserClosedHint();
        }
    }

    @Override
    public void actionClicked(PCLMessage message) {
        if (message.getType() == HINT_POPUP_TYPE) {
            tracker.callTracker(TrackerSection.HINT_POPUP_WINDOW_ACTION, createPclTrackingLabel(message));
        }
    }

    @Override
    public void pclShown(PCLMessage message) {
        if (message.getType() == HINT_POPUP_TYPE) {
            tracker.callTracker(TrackerSection.HINT_POPUP_WINDOW_VIEW, createPclTrackingLabel(message));
        }
    }

    /**
     * Label shaped like a query string; for example, id 5 and campaign spring give
     * id=5&campaign=spring. It is protected so subclasses can change it.
     */
    protected String createPclTrackingLabel(PCLMessage message) {
        return "id=" + message.getId() + "&campaign=" + message.getCampaign();
    }

}
