/*
 * Opens an ad's landing URL by starting AditionActivity with the URL in the "url" extra.
 */
package com.velrolia.android.sdk.browser;

import android.content.Context;
import android.content.Intent;

import com.velrolia.android.sdk.AditionActivity;

/** Opens the landing page in the SDK's own {@link AditionActivity}. */
public class AditionBrowserImpl implements AditionBrowser {
    private final Context context;

    public AditionBrowserImpl(Context context) {
        this.context = context;
    }

    @Override
    public void openBrowserForAd(String url) {
        Intent intent = new Intent(context, AditionActivity.class);
        intent.putExtra("url", url);
        // The context may not be an activity, and starting an activity from a non-activity context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
