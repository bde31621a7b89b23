/*
 * Decides when to fetch an update rule from the backend and when to show ForceUpdateActivity for
 * this app's version code. check compares the stored next-refresh time with the clock and, when a
 * refresh is due, downloads a matching rule and stores it through ForceUpdateStorage. It then
 * reads the stored rule back and, if shouldDisplay agrees, opens the activity. All timing state
 * (next refresh, next soft reminder) lives in ForceUpdateStorage, so it outlasts any one
 * controller instance. The download runs synchronously on the calling thread.
 */
package com.meltarix.portal.android.lib.forceupdate;

import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.android.lib.forceupdate.network.ForceUpdateBackend;
import com.meltarix.portal.android.lib.forceupdate.network.ForceUpdateResponse;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class ForceUpdateController {

    private final ForceUpdateBackend forceUpdateBackend;
    private final int versionCode;
    private final String urlEndpoint;
    private final String urlLastPath;
    private final long delayPeriod;
    private final long refreshPeriod;
    protected ForceUpdateStorage forceUpdateStorage;
    private Context context;

    public ForceUpdateController(Context context,
                                 String urlDescriptor,
                                 int versionCode,
                                 long delayPeriod,
                                 long refreshPeriod,
                                 ForceUpdateBackend forceUpdateBackend) {
        this.context = context.getApplicationContext();
        this.versionCode = versionCode;
        this.delayPeriod = delayPeriod;
        this.refreshPeriod = refreshPeriod;
        this.urlEndpoint = getUrlEndpoint(urlDescriptor);
        this.urlLastPath = urlDescriptor.substring(urlDescriptor.lastIndexOf('/') + 1);
        this.forceUpdateBackend = forceUpdateBackend;
        this.forceUpdateStorage = new ForceUpdateStorage(this.context);
    }

    public static String getUrlEndpoint(String urlDescriptor) {
        return urlDescriptor.substring(0, urlDescriptor.lastIndexOf('/'));
    }

    public void check() {
        check(false);
    }

    public void check(boolean forceReload) {
        Timber.d("executing ForceUpdate#check(" + forceReload + ")");
        long nextUpdateRefreshTime = forceUpdateStorage.getNextUpdateRefreshTime();
        // The stored time defaults to 0, so the first check ever, or the first after storage is
        // cleared, always downloads.
        if (forceReload || System.currentTimeMillis() > nextUpdateRefreshTime) {
            refreshForceUpdate();
        }
        // Use the stored update, which a refresh above may have replaced
        ForceUpdateResponse forceUpdate = forceUpdateStorage.getForceUpdateResponse(versionCode);
        if (shouldDisplay(forceUpdate)) {
            startForceUpdateActivity(forceUpdate);
            // After a prompt is shown, the next refresh is due at once, so the following check
            // downloads again; otherwise the next download waits refreshPeriod milliseconds.
            forceUpdateStorage.setNextUpdateRefreshTime(System.currentTimeMillis());
        } else {
            forceUpdateStorage.setNextUpdateRefreshTime(System.currentTimeMillis() +  refreshPeriod);
        }
    }

    /**
     * Returns true for any stored "hard" rule, and for a "soft" rule only once its reminder time
     * has passed. Example with delayPeriod 3600000: a soft prompt shown at time t moves the next
     * soft display time to t + 3600000, so checks within that hour return false. The reminder time
     * is written here, so calling this method changes stored state even when the caller ignores
     * the result.
     */
    protected boolean shouldDisplay(ForceUpdateResponse forceUpdate) {
        boolean display;
        boolean reminder;
        long nextSoftDisplayTime = forceUpdateStorage.getNextSoftDisplayTime();
        if (forceUpdate != null) {
            reminder = forceUpdate.getUpdate().getType().equals("soft")
                    && System.currentTimeMillis() > nextSoftDisplayTime;
            if (reminder) forceUpdateStorage.setNextSoftDisplayTime(System.currentTimeMillis() + delayPeriod);
            display = reminder || forceUpdate.getUpdate().getType().equals("hard");
        } else {
            display = false;
        }
        return display;
    }

    private ForceUpdateResponse refreshForceUpdate() {
        List<ForceUpdateResponse> forceUpdate = downloadForceUpdate();
        // A failed download leaves the stored rule as it is.
        if (forceUpdate == null) {
            return forceUpdateStorage.getForceUpdateResponse(versionCode);
        }
        ForceUpdateResponse matchedForceUpdate = ForceUpdateResponse.getMatchingResponse(forceUpdate, versionCode);
        // If the match is null, insertNewUpdate clears all stored preferences, the timers
        // included.
        forceUpdateStorage.insertNewUpdate(matchedForceUpdate);
        return matchedForceUpdate;
    }

    private List<ForceUpdateResponse> downloadForceUpdate() {
        List<ForceUpdateResponse> responses = null;
        try {
            Timber.d("downloading forceUpdateConfig from: " + urlEndpoint + "/" + urlLastPath);
            Call<List<ForceUpdateResponse>> responseCall = forceUpdateBackend.getForceUpdate(urlLastPath);
            // execute() sends the request synchronously and blocks until a response arrives or an
            // IOException is thrown.
            Response<List<ForceUpdateResponse>> response = responseCall.execute();
            // Any status other than 200, or an IOException, leaves null, so the stored rule
            // is kept.
            if (response.code() == 200) {
                responses = response.body();
            }
        } catch (IOException e) {
            Timber.i(e, "Could not download JSON for forceUpdate");
        }
        return responses;
    }

    private void startForceUpdateActivity(ForceUpdateResponse forceUpdate) {
        Intent forceUpdateIntent = new Intent(context, ForceUpdateActivity.class);
        // Needed because context is the application context, not an Activity, and Android requires
        // a new-task flag to start an activity from such a context.
        forceUpdateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        forceUpdateIntent.putExtra(ForceUpdateActivity.EXTRA_UPDATE_TYPE, forceUpdate.getUpdate().getType());
        forceUpdateIntent.putExtra(ForceUpdateActivity.EXTRA_UPDATE_TEXT, forceUpdate.getUpdate().getText());
        // The title extra is left out when null, so ForceUpdateActivity falls back to its default
        // title.
        if (forceUpdate.getUpdate().getTitle() != null) {
            forceUpdateIntent.putExtra(ForceUpdateActivity.EXTRA_UPDATE_TITLE, forceUpdate.getUpdate().getTitle());
        }
        Timber.d("starting ForceUpdateActivity");
        context.startActivity(forceUpdateIntent);
    }
}
