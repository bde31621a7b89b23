/*
 * Records wall-clock millisecond stamps for the start and finish of five phases: execute, WebView
 * initialization, request, template substitution and ad loading. Each field starts at -1, meaning
 * not recorded. Each start or finish method writes its field only while it is still -1, so
 * repeated calls keep the earliest stamp. Each duration getter returns -1 unless both of its ends
 * are set, and getCompleteAdLoadingDuration spans from execute start to ad-load finish.
 * prettyPrint writes every stamp and difference into a single debug log message.
 */
package com.velrolia.android.sdk;

import com.velrolia.android.sdk.util.Log;

import java.util.Locale;

public class Timings {
  /**
   * -1 is the "not recorded" marker shared by all ten stamps. A real stamp is a positive count of
   * milliseconds since the epoch, so it cannot be mistaken for the marker.
   */
  private long executeStarted = -1;
  private long executeFinished = -1;

  private long webViewInitStarted = -1;
  private long webViewInitFinished = -1;

  private long requestStarted = -1;
  private long requestFinished = -1;

  private long templateSubstitutionStarted = -1;
  private long templateSubstitutionFinished = -1;

  private long adLoadStarted = -1;
  private long adLoadFinished = -1;

  /**
   * Every stamp comes from this one clock, so a difference between any two stamps is a duration in
   * milliseconds.
   */
  private static long now() {
    return System.currentTimeMillis();
  }

  public void startExecute() {
    // Only the first call records. For example, startExecute at 1000 and again at 1500 leaves
    // executeStarted at 1000.
    if (executeStarted == -1) executeStarted = now();
  }

  public void finishExecute() {
    if (executeFinished == -1) executeFinished = now();
  }

  public void startWebViewInit() {
    if (webViewInitStarted == -1) webViewInitStarted = now();
  }

  public void finishWebViewInit() {
    if (webViewInitFinished == -1) webViewInitFinished = now();
  }

  public void startRequest() {
    if (requestStarted == -1) requestStarted = now();
  }

  public void finishRequest() {
    if (requestFinished == -1) requestFinished = now();
  }

  public void startTemplateSubstitution() {
    if (templateSubstitutionStarted == -1) templateSubstitutionStarted = now();
  }

  public void finishTemplateSubstitution() {
    if (templateSubstitutionFinished == -1) templateSubstitutionFinished = now();
  }

  public void startAdLoad() {
    if (adLoadStarted == -1) adLoadStarted = now();
  }

  public void finishAdLoad() {
    if (adLoadFinished == -1) adLoadFinished = now();
  }

  /**
   * The stamps and per-phase durations are printed from the raw fields. An unrecorded stamp
   * therefore shows as -1, and its duration is the plain difference, for example -1 - 1000 =
   * -1001. Only the roundtrip line goes through a getter, so it shows -1 when either end is
   * missing. Locale.US keeps the %d digits ASCII.
   */
  public void prettyPrint() {
    Log.d(
        String.format(
            Locale.US,
            "Timings for AditionView:\n"
                + "========================\n"
                // EXECUTION
                + "Execution:\n Started: %d\n Finished: %d\n Duration: %dms\n"
                + "----------\n"
                // WEBVIEW INITIALIZATION
                + "WebView Initialization:\n Started: %d\n Finished: %d\n Duration: %dms\n"
                + "----------\n"
                // REQUEST
                + "Request:\n Started: %d\n Finished: %d\n Duration: %dms\n"
                + "-----------\n"
                // TEMPLATE SUBSTITUTION
                + "Template Substitution:\n Started: %d\n Finished: %d\n Duration: %dms\n"
                + "-----------\n"
                // AD LOADING
                + "Ad Loading:\n Started: %d\n Finished: %d\n Duration: %dms\n"
                + "-----------\n"
                // ROUND TRIP
                + "Roundtrip:\n Duration: %dms",
            executeStarted,
            executeFinished,
            executeFinished - executeStarted,
            webViewInitStarted,
            webViewInitFinished,
            webViewInitFinished - webViewInitStarted,
            requestStarted,
            requestFinished,
            requestFinished - requestStarted,
            templateSubstitutionStarted,
            templateSubstitutionFinished,
            templateSubstitutionFinished - templateSubstitutionStarted,
            adLoadStarted,
            adLoadFinished,
            adLoadFinished - adLoadStarted,
            getCompleteAdLoadingDuration()));
  }

  public long getExecuteStarted() {
    return executeStarted;
  }

  public long getExecuteFinished() {
    return executeFinished;
  }

  /**
   * Example: started 1000 and finished 1250 gives 250. If either stamp is still -1, the result is
   * -1 instead of a misleading difference.
   */
  public long getExecuteDuration() {
    if (executeStarted == -1 || executeFinished == -1) {
      return -1;
    }

    return executeFinished - executeStarted;
  }

  public long getWebViewInitStarted() {
    return webViewInitStarted;
  }

  public long getWebViewInitFinished() {
    return webViewInitFinished;
  }

  public long getWebViewInitDuration() {
    if (webViewInitStarted == -1 || webViewInitFinished == -1) {
      return -1;
    }

    return webViewInitFinished - webViewInitStarted;
  }

  public long getRequestStarted() {
    return requestStarted;
  }

  public long getRequestFinished() {
    return requestFinished;
  }

  public long getRequestDuration() {
    if (requestStarted == -1 || requestFinished == -1) {
      return -1;
    }

    return requestFinished - requestStarted;
  }

  public long getTemplateSubstitutionStarted() {
    return templateSubstitutionStarted;
  }

  public long getTemplateSubstitutionFinished() {
    return templateSubstitutionFinished;
  }

  /**
   * Uses the template substitution stamps and follows the same -1 rule as the other duration
   * getters.
   */
  public long getCachingDuration() {
    if (templateSubstitutionStarted == -1 || templateSubstitutionFinished == -1) {
      return -1;
    }

    return templateSubstitutionFinished - templateSubstitutionStarted;
  }

  public long getAdLoadStarted() {
    return adLoadStarted;
  }

  public long getAdLoadFinished() {
    return adLoadFinished;
  }

  public long getAdLoadingDuration() {
    if (adLoadStarted == -1 || adLoadFinished == -1) {
      return -1;
    }

    return adLoadFinished - adLoadStarted;
  }

  /**
   * Spans the whole flow, from the first phase's start to the last phase's finish. Example:
   * executeStarted 1000 and adLoadFinished 3400 give 2400, whatever the middle phases recorded.
   * Either end still at -1 gives -1.
   */
  public long getCompleteAdLoadingDuration() {
    if (executeStarted == -1 || adLoadFinished == -1) {
      return -1;
    }

    return adLoadFinished - executeStarted;
  }
}
