package com.meltarix.portal.pcl.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meltarix.portal.pcl.controller.ProductCommunicationProvider;
import com.meltarix.portal.pcl.model.ProductCommunicationMessage;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Executes an action for a {@link ProductCommunicationMessage}.
 * Also notifies the actionInterface once an intent action has been handled.
 */
public class PCLActionDelegate {

    /**
     * Action string set on every launched intent so the target activity can tell the launch came
     * from a product communication message.
     */
    public static final String INTENT_INFO_LAYER_ACTION = "info.layer.link";

    private static final String SCHEME_INTENT = "intent";

    /**
     * Only these fully qualified activity class names may be launched from a message action; any
     * other host is skipped without starting anything.
     */
    private static final List<String> whiteList = Arrays.asList(
            "com.meltarix.portal.preferences.GeneralSettingsActivity",
            "com.meltarix.portal.preferences.SettingsActivity",
            "com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity",
            "com.meltarix.portal.ui.HostActivity"
    );

    private final Context context;

    private final PCLActionInterface actionInterface;

    private final ProductCommunicationProvider communicationProvider;

    /**
     * Creates a new instance of the PCLActionDelegate class.
     * @param context         The Context in which the delegate works.
     * @param actionInterface The actionInterface to be notified about actions.
     */
    public PCLActionDelegate(final Context context, final PCLActionInterface actionInterface) {
        this.context = context;
        this.actionInterface = actionInterface;
        this.communicationProvider = new ProductCommunicationProvider();
    }

    /**
     * Executes the action for the given pclMessage.
     * @param message The pclMessage to get the action from.
     */
    public void executeAction(final ProductCommunicationMessage message) {
        if (message.hasAction()) {
            final String action = message.getAction();
            final Uri actionUri = Uri.parse(action);
            String scheme = actionUri.getScheme();
            if (scheme != null && scheme.equals(SCHEME_INTENT)) {
                Timber.v("Intent defined for action: " + actionUri);

                final String targetClassName = actionUri.getHost();

                if (isActionAllowed(targetClassName)) {
                    final Intent intent = new Intent();
                    intent.setClassName(context, targetClassName);
                    // SINGLE_TOP lets an already running top instance of the target receive the
                    // intent instead of a second copy being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction(INTENT_INFO_LAYER_ACTION);

                    // Every query parameter becomes a String extra; with repeated keys only the
                    // first value is passed.
                    for (String key : actionUri.getQueryParameterNames()) {
                        intent.putExtra(key, actionUri.getQueryParameter(key));
                    }
                    try {
                        context.startActivity(intent);
                    } catch (final ActivityNotFoundException e) {
                        Timber.w(e, "No activity found");
                    }
                }
                // The caller is notified and the user action recorded even when the class was not
                // allowed or no activity was found, so the message is closed either way.
                if (actionInterface != null) {
                    actionInterface.actionExecuted();
                }
                communicationProvider.setMessageActionUserAction(message);
            } else {
                Timber.w("Scheme is not supported - " + actionUri);
            }
        } else {
            Timber.w("No action available");
        }

    }

    /**
     * Empty or null class names are rejected before the list lookup.
     */
    private boolean isActionAllowed(final String targetClassName) {
        return !TextUtils.isEmpty(targetClassName) && whiteList.contains(targetClassName);
    }

    /**
     * Executes the close action for the given product communication message.
     * @param message The product communication message to get the action for.
     */
    public void executeClose(final ProductCommunicationMessage message) {
        communicationProvider.setMessageActionClose(message);
    }

    /**
     * Marks the productCommunicationMessage as shown.
     * @param message The product communication message to mark as shown.
     */
    public void setShown(final ProductCommunicationMessage message) {
        communicationProvider.setMessageWasShown(message);
    }
}
