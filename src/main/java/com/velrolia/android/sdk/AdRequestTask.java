/*
 * Runs one ad request off the main thread and builds the view that shows the answer back on the
 * main thread. doInBackground times the HTTP call and sends it to the default ad server (built
 * from the AdRequestDAO) or to the AditionView's custom ad server URL. onPostExecute picks the
 * contents by the ad's type. It reports failed or empty responses, and exceptions while building
 * the view, to the view's listener as REQUEST_ERROR. show swaps the new contents into the
 * AditionView and destroys the ones it replaces.
 */
package com.velrolia.android.sdk;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velrolia.android.sdk.dao.AdContainer;
import com.velrolia.android.sdk.dao.AdDAO;
import com.velrolia.android.sdk.dao.AdRequestDAO;
import com.velrolia.android.sdk.dao.openrtbnative.custom.CustomNativeAdDAO;
import com.velrolia.android.sdk.dao.openrtbnative.image.NativeAdDAO;
import com.velrolia.android.sdk.net.HttpConnection;
import com.velrolia.android.sdk.util.Log;

/**
 * Requests an ad from the ad server (or the view's custom ad server URL) in the background and
 * puts the contents for it into the AditionView: a WebView for markup, an ImageAdView or a
 * CustomNativeAdView.
 */
class AdRequestTask extends AsyncTask<Void, Void, HttpConnection.AdResponse> {
    private final AditionView aditionView;
    private final AdRequestDAO adRequest;
    /**
     * Handed unchanged to each HttpConnection this task creates.
     */
    private final boolean includeAdserverDebug;

    AdRequestTask(AditionView aditionView, AdRequestDAO adRequest, boolean includeAdserverDebug) {
        this.aditionView = aditionView;
        this.adRequest = adRequest;
        this.includeAdserverDebug = includeAdserverDebug;
    }

    @Override
    protected HttpConnection.AdResponse doInBackground(Void... params) {
        // The request timing covers only the HTTP call, not the view building done later in
        // onPostExecute.
        aditionView.timings.startRequest();
        HttpConnection connection = new HttpConnection(includeAdserverDebug);
        String customUrl = aditionView.getCustomAdserverURL();
        // An empty custom URL means the request URI is built from adRequest. Otherwise the custom
        // URL is used as is, and only adRequest's user agent goes along.
        HttpConnection.AdResponse response = customUrl.equals("")
                ? connection.adRequest(aditionView.getContext(), adRequest)
                : connection.adRequest(aditionView.getContext(), Uri.parse(customUrl), adRequest.userAgentString);
        aditionView.timings.finishRequest();
        return response;
    }

    @Override
    protected void onPostExecute(HttpConnection.AdResponse response) {
        // The view may have been destroyed while the request ran; the response is then dropped and
        // no listener call is made.
        if (aditionView.isDestroyed()) {
            return;
        }
        AdContainer ad = response.getAd();
        // A failed response reports its own error text; a successful one without an ad reports "no
        // ad".
        if (!response.successful() || ad == null) {
            aditionView.timings.finishAdLoad();
            aditionView.getAdViewListener().onAdSDKError(AditionErrorCode.REQUEST_ERROR,
                    response.successful() ? "no ad" : response.getError());
            return;
        }
        aditionView.timings.startAdLoad();
        try {
            // The two native types are tested first. Any other AdContainer is taken as markup and
            // cast to AdDAO, and a failed cast lands in the catch below.
            if (ad instanceof CustomNativeAdDAO) {
                CustomNativeAdView view = new CustomNativeAdView(aditionView.getContext(), aditionView);
                // show runs before loadAd, so the new view is already the AditionView's contents
                // and in its layout when loading starts.
                show(view, ad);
                view.loadAd((CustomNativeAdDAO) ad);
            } else if (ad instanceof NativeAdDAO) {
                ImageAdView view = new ImageAdView(aditionView.getContext(), aditionView);
                show(view, ad);
                view.loadAd((NativeAdDAO) ad);
            } else {
                aditionView.timings.startWebViewInit();
                WebAdView view = new WebAdView(aditionView.getContext(), aditionView);
                aditionView.timings.finishWebViewInit();
                show(view, ad);
                // The request URI serves as base URL, so relative URLs in the markup resolve
                // against the ad server host.
                view.loadDataWithBaseURL(adRequest.createRequestURI(Constants.ADSERVER_HOSTNAME).toString(),
                        ((AdDAO) ad).getBody(), "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            // An exception while creating or loading the view ends the load timing and is reported
            // with its message, which may be null.
            Log.e(e);
            aditionView.timings.finishAdLoad();
            aditionView.getAdViewListener().onAdSDKError(AditionErrorCode.REQUEST_ERROR, e.getMessage());
        }
    }

    /**
     * The old view is removed and destroyed before the new one takes its place, gets the ad's
     * parameters and fills the parent in both directions.
     */
    private void show(AdViewContents contents, AdContainer ad) {
        if (aditionView.contents != null) {
            aditionView.removeView(aditionView.contents.getView());
            aditionView.contents.destroy();
        }
        aditionView.contents = contents;
        aditionView.setAdParameters(ad);
        aditionView.addView(contents.getView(), new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
