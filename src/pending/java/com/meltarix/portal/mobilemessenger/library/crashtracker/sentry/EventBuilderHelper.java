/*
 * Adds fixed release metadata, device tags and a user id to each Sentry event built by the client
 * it is added to. The webview version and network type are computed once in the constructor, so
 * every later event carries the values from that moment rather than the current network. The user
 * id is the Firebase instance id when messaging auto-init is enabled, and "unknown" otherwise or
 * after a RuntimeException. After an event is filled, a FATAL level notifies the CrashDetector if
 * one has been set.
 */
package com.meltarix.portal.mobilemessenger.library.crashtracker.sentry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import io.sentry.event.Event;
import io.sentry.event.EventBuilder;
import io.sentry.event.interfaces.UserInterface;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class EventBuilderHelper implements io.sentry.event.helper.EventBuilderHelper{

    private final Context context;
    private final Map<String, String> tags = new HashMap<String, String>();
    private final UserInterface userInterface;
    private final Map<String,String> extras = new HashMap<>();

    private CrashDetector crashDetector;

    EventBuilderHelper(Context context){
        this.context = context;
        // Only the id is set on the user interface, and the same object is attached to every
        // event.
        userInterface = new UserInterface(getInstanceId(),null,null,null);
        init();
    }

    private String getInstanceId() {
        String instanceId = "unknown";
        try {
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            // The instance id is only requested when Firebase Messaging auto-init is enabled, so
            // otherwise it stays "unknown".
            if (firebaseMessaging.isAutoInitEnabled()){
                instanceId = FirebaseInstanceId.getInstance().getId();
            }

        } catch (RuntimeException ignored){
            Timber.e(ignored, "can not get instance id maybe we are in the wrong process");
        }
        return instanceId;
    }

    private void init(){
        tags.put("app_brand", "gmx");
        tags.put("apk_source", "liveGmx");
        tags.put("webview_version", getWebViewVersion());
        tags.put("network_type", getNetworkType());

        extras.put("build_type","release");
    }

    @Override
    public void helpBuildingEvent(EventBuilder eventBuilder) {
        eventBuilder.withRelease("2.1.10");
        eventBuilder.withEnvironment("live");
        eventBuilder.withServerName("");
        eventBuilder.withSentryInterface(userInterface);

        for (Map.Entry<String, String> entry : tags.entrySet()){
            eventBuilder.withTag(entry.getKey(),entry.getValue());
        }

        for (Map.Entry<String, String> entry : extras.entrySet()){
            eventBuilder.withExtra(entry.getKey(),entry.getValue());
        }

        // The level is read from the event being built, so only events already marked FATAL
        // trigger the detector.
        if (crashDetector != null && eventBuilder.getEvent().getLevel() == Event.Level.FATAL){
            crashDetector.fatalCrashOccured();
        }
    }

    private String getWebViewVersion() {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.google.android.webview", 0);
            // Any exception, such as the package not being installed, gives "not available", and
            // so does a null PackageInfo.
            return pi != null ? pi.versionName : "not available";
        } catch (Exception e) {
            Timber.e(e, "Cannot get version of Android System WebView");
            return "not available";
        }
    }

    private String getNetworkType(){
        String result = "unknown";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo esd = connectivityManager.getActiveNetworkInfo();
        // A null or disconnected active network gives "no_connection". A connected network that is
        // neither WIFI nor MOBILE, such as ethernet, gives "unknown".
        if (esd != null && esd.isConnected()) {
            if (esd.getType() == ConnectivityManager.TYPE_WIFI) {
                result = "WIFI";
            } else if (esd.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkType = esd.getSubtype();
                result = decodeMobileNetworkType(networkType);
            }
        } else {
            return "no_connection";
        }
        return result;
    }

    /**
     * The checks run in order 2G, 3G, 4G. A subtype listed in none of them, such as
     * NETWORK_TYPE_EVDO_0, stays "unknown".
     */
    private String decodeMobileNetworkType(int networkType) {
        String result = "unknown";
        if (is2gNetwork(networkType)){
            result = "2G";
        } else if (is3gNetwork(networkType)){
            result = "3G";
        } else if (isHighSpeedNetwork(networkType)){
            result = "4G";
        }
        return result;
    }

    private boolean is2gNetwork(int networkType){
        switch (networkType){
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return true;
            default:
                return false;
        }
    }

    private boolean is3gNetwork(int networkType){
        switch (networkType){
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            default:
                // Any subtype other than UMTS falls through to the HSPA-family check.
                return isHsdpa(networkType);
        }
    }

    private boolean isHsdpa(int networkType){
        switch (networkType){
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            default:
                return false;
        }
    }

    private boolean isHighSpeedNetwork(int networkType){
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Until a detector is set, FATAL events are sent without anyone being notified.
     */
    public void setCrashDetector(CrashDetector crashDetector) {
        this.crashDetector = crashDetector;
    }

    public interface CrashDetector{
        void fatalCrashOccured();
    }
}
