/*
 * Turns action URIs from PCL messages into app actions and reports PCL display, click and close
 * events to the tracker. executeAction dispatches on the URI scheme. Intent URIs start a
 * whitelisted activity named by the host, https URIs open in a custom tab, and ottjump URIs go to
 * the OTT jump handler. The two setters supply per-message state that executeAction reads, so the
 * message must be set before an auto upload action and the handler before an ottjump URI.
 */
package com.meltarix.portal.android.onlinestorage.pcl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.ui.PCLActionExecutor;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.utils.CustomTabsLauncher;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Default executor for the PCL scenarios.
 */
public class OnlineStoragePclActionExecutor implements PCLActionExecutor {

    /**
     * Extra keys under which the associated message's id and campaign reach the auto upload
     * preferences screen.
     */
    public static final String INTENT_INFO_LAYER_PCL_ID = "info.layer.pcl.id";
    public static final String INTENT_INFO_LAYER_PCL_CAMPAIGN = "info.layer.pcl.campaign";

    private static final String SCHEME_INTERNET_INTENT = "https";
    private static final String SCHEME_INTENT = "intent";

    /**
     * Action set on every intent started for an intent URI.
     */
    private static final String INTENT_INFO_LAYER_ACTION = "info.layer.link";

    private static final String AUTO_UPLOAD_PREFERENCES_ACTIVITY_CLASSNAME =
            "com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesActivity";

    private static final String SEARCH_ACTIVITY_CLASSNAME =
            "com.meltarix.portal.android.onlinestorage.search.SearchActivity";
    /*
     * The whitelist contains all allowed fully qualified component names that can be used in the pcl scenarios.
     */
    private static final List<String> whiteList = Arrays.asList(AUTO_UPLOAD_PREFERENCES_ACTIVITY_CLASSNAME,
            SEARCH_ACTIVITY_CLASSNAME);
    private final Context context;
    private final CustomTabsLauncher customTabsLauncher;
    private final Tracker tracker;

    /**
     * Both are set through the setters and are null until then: addPclToIntent throws without the
     * message, and an ottjump URI needs the handler.
     */
    private PCLMessage pclMessage;
    private OTTJumpHandler ottJumpHandler;

    @Inject
    OnlineStoragePclActionExecutor(Context context,
            Tracker tracker,
            CustomTabsLauncher customTabsLauncher) {
        this.context = context;
        this.customTabsLauncher = customTabsLauncher;
        this.tracker = tracker;
    }


    /**
     * Only the auto upload preferences screen gets the message id and campaign; the search screen
     * is started without them.
     */
    private boolean actionRequiresPclIdAndCampaign(String actionClassName) {
        return actionClassName.equals(AUTO_UPLOAD_PREFERENCES_ACTIVITY_CLASSNAME);
    }

    private void addPclToIntent(Intent intent) {
        if (pclMessage == null) {
            throw new IllegalArgumentException("PCL Message was required but not set");
        }
        intent.putExtra(INTENT_INFO_LAYER_PCL_ID, pclMessage.getId());
        intent.putExtra(INTENT_INFO_LAYER_PCL_CAMPAIGN, pclMessage.getCampaign());
    }

    /**
     * The host must match a whitelist entry exactly; a URI with no host gives null here and is
     * rejected.
     */
    private boolean isActionAllowed(String actionClassName) {
        return !TextUtils.isEmpty(actionClassName) && whiteList
                .contains(actionClassName);
    }

    @Override
    public boolean executeAction(Uri uri) {

        String scheme = uri.getScheme();

        if (SCHEME_INTENT.equals(scheme)) {
            Timber.v("Intent defined for action: %s", uri);
            String actionClassName = uri.getHost();

            if (isActionAllowed(actionClassName)) {
                Intent intent = new Intent();
                intent.setClassName(context, actionClassName);
                // Needed to start an activity from a context that is not an activity, which the
                // injected context need not be.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(INTENT_INFO_LAYER_ACTION);

                if (actionRequiresPclIdAndCampaign(actionClassName)) {
                    // Throws IllegalArgumentException unless setAssociatedPclMessage was called
                    // with a message first.
                    addPclToIntent(intent);
                }

                // Each query parameter becomes a string extra of the same name, so ?section=photos
                // adds extra section with value photos; for a repeated name getQueryParameter
                // yields only the first value.
                for (String parameterName : uri.getQueryParameterNames()) {
                    intent.putExtra(parameterName, uri.getQueryParameter(parameterName));
                }

                // A missing activity is only logged, so the caller still sees the URI as handled.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Timber.w(e, "No activity found");
                }
            }
            // Returned for every intent URI, including one whose host is outside the whitelist, so
            // only unsupported schemes give false.
            return true;
        } else if (SCHEME_INTERNET_INTENT.equals(scheme)) {
            Timber.v("Intent defined for internet action: %s", uri);
            customTabsLauncher.launch(uri, context);
            return true;
        } else if ("ottjump".equals(scheme)) {
            // Passes the full URI string on; the handler must have been set through
            // setOttJumpHandler.
            ottJumpHandler.doOTTJump(uri.toString());
            return true;
        } else {
            // False tells the caller that no action was taken for this URI.
            Timber.w("Scheme is not supported - %s", uri);
            return false;
        }
    }

    @Override
    public void pclClosed(PCLMessage pclMessage) {
        callPclTracker(pclMessage, TrackerSection.PCL_BIG_CLOSE, TrackerSection.PCL_SMALL_CLOSE);
    }

    @Override
    public void actionClicked(PCLMessage pclMessage) {
        callPclTracker(pclMessage, TrackerSection.PCL_BIG_CONFIG_CLICK, TrackerSection.PCL_SMALL_CONFIG_CLICK);
    }

    @Override
    public void pclShown(PCLMessage pclMessage) {
        callPclTracker(pclMessage, TrackerSection.PI_PCL_BIG, TrackerSection.PCL_SMALL_DISPLAYED);
    }

    /**
     * Picks the tracker section by message type: 3 uses the small constant, 1 the big one, and any
     * other type sends nothing.
     */
    private void callPclTracker(PCLMessage pclMessage, TrackerSection pclBigTrackerConstant,
            TrackerSection pclSmallTrackerConstant) {
        // type 3 is the small (inline) PCL, type 1 the big (overlay) one
        if (pclMessage.getType() == 3) {
            tracker.callTracker(pclSmallTrackerConstant, createPclTrackingLabel(pclMessage));
        } else if (pclMessage.getType() == 1) {
            tracker.callTracker(pclBigTrackerConstant, createPclTrackingLabel(pclMessage));
        }
    }

    /**
     * For id 42 and campaign spring the label is id=42&campaign=spring; both values are
     * concatenated as they are.
     */
    private String createPclTrackingLabel(PCLMessage pclMessage) {
        return "id=" + pclMessage.getId() + "&campaign=" + pclMessage.getCampaign();
    }

    /**
     * Holds a single message; a later call replaces the one whose id and campaign go into auto
     * upload intents.
     */
    public void setAssociatedPclMessage(PCLMessage pclMessage) {
        this.pclMessage = pclMessage;
    }

    public void setOttJumpHandler(OTTJumpHandler ottJumpHandler) {
        this.ottJumpHandler = ottJumpHandler;
    }
}
