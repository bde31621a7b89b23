package com.meltarix.portal.android.lib.share;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.ContextThemeWrapper;

import com.melletix.k9.R;
import com.meltarix.portal.android.lib.brand.Brand;

import java.util.ArrayList;

/**
 * This is a helper class to easily show share dialogs.
 * There are two types of shown dialogs:
 * <ol>
 * <li>The system share dialog which is known from the android sharing intent</li>
 * <li>A custom dialog which only shows a predefined list of applications</li>
 * </ol>
 * <p>
 * <code>
 *     <pre>
 *         ShareDialog sharedDialog = new ShareDialog(brand, preferredPackages);
 *         sharedDialog.addUri(someUri);
 *         sharedDialog.addUri(someOtherUri);
 *         sharedDialog.setSubject(getString(R.string.share_some_subject));
 *         sharedDialog.setText(getString(R.string.share_some_text));
 *         sharedDialog.display(DisplayShareDialogActivity.this);
 *     </pre>
 * </code>
 * This builds a share dialog with two {@link android.net.Uri}, a subject and a text.
 * If there is only one {@link android.net.Uri} the action {@link Intent#ACTION_SEND} will be
 * set, if there are more it will be {@link Intent#ACTION_SEND_MULTIPLE}.
 */
public class ShareDialog {

    /** Holds an intent type */
    private String type;

    /** Holds a list of uris to share */
    private ArrayList<Uri> uris;

    /** Holds the subject of the share intent */
    private String subject;

    /** The text describing this intent */
    private String text;

    /** The dialog title */
    private String title;

    /** The brand settings */
    private Brand brand;

    /** Holds the packagenames of apps which can be shown */
    private String[] preferredPackages;

    /**
     * Creates a new share dialog.
     *
     * @param brand the brand to check for brand apps
     * @param preferredPackages the applications to show
     */
    public ShareDialog(Brand brand, String[] preferredPackages) {
        this.brand = brand;
        uris = new ArrayList<Uri>();
        this.preferredPackages = preferredPackages;
    }

    /**
     * Sets the type of the shared content.
     *
     * @param type a valid mime type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Adds a file uri which should be shared.
     * There can more than one uri be added.
     *
     * @param uri the uri to shared
     */
    public void addUri(Uri uri) {
        uris.add(uri);
    }

    /**
     * Sets the subject of the shared content.
     *
     * @param subject the subject text
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * The text describing this content.
     *
     * @param text some useful text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * The title of the share dialog.
     *
     * @param title a title shown in the share dialog
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows the share dialog.
     * <p>
     * If one of the brand apps is installed, an own dialog will be shown. It contains the
     * preferred apps and an entry which opens the system share dialog.
     * Otherwise the system share dialog will be used.
     *
     * @param context the application context
     */
    public void display(Context context) {

        Intent shareIntent = buildShareIntent();

        ShareAdapter shareAdapter = new ShareAdapter(context, shareIntent, brand, preferredPackages);

        // The adapter's filtering decides which dialog is used, so a device without a preferred
        // brand app always gets the system chooser.
        if (shareAdapter.hasAtLeastOneBrandAppInstalled()) {
            displayCustomShareDialog(context, shareIntent, shareAdapter);
        } else {
            displaySystemShareDialog(context, shareIntent);
        }
    }

    /**
     * Displays the system share dialog.
     * When the share dialog is shown, the intent can be handled by the app.
     *
     * @param context the application context
     * @param intent the intent containing the extra data
     */
    private void displaySystemShareDialog(Context context, Intent intent) {
        // A null title gives a chooser without a caller-supplied title.
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Displays the custom share dialog.
     * This dialog contains the preferred apps and a last entry which opens the system share
     * dialog.
     * <p>
     * When the share dialog is shown, the intent can be handled by the app.
     *
     * @param context the application context
     * @param intent the intent containing the extra data
     * @param adapter the adapter containing a list of app infos
     */
    private void displayCustomShareDialog(final Context context, final Intent intent, final ShareAdapter adapter) {

        // The theme wrapper styles only the custom dialog; the system chooser keeps its own look.
        Context shareContext = new ContextThemeWrapper(context, R.style.Sherlock___Theme_Dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(shareContext);

        if (title != null) {
            builder.setTitle(title);
        }
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int position) {
                // The adapter maps the last position to null, which opens the system chooser
                // instead of one app.
                ActivityInfo activityInfo = adapter.getItem(position);

                if(activityInfo == null) {
                    displaySystemShareDialog(context, intent);
                } else {
                    // Setting the component targets the chosen activity directly; the same intent
                    // object is changed, so a later system chooser from this dialog would also
                    // carry this component.
                    intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                    context.startActivity(intent);
                }
            }
        });

        builder.create().show();
    }

    /**
     * This creates an intent which can be shared.
     * It is configured by the set extras in the dialog before.
     *
     * @return an intent which can be used to build a share dialog
     */
    private Intent buildShareIntent() {
        // With no uris no action is set, so the intent matches only by type and extras;
        // queryIntentActivities may then find no share target.
        Intent intent = new Intent();

        /* Map a single uri to the share uri */
        if (uris.size() == 1) {
            // One uri uses ACTION_SEND with a single stream extra, while several use
            // ACTION_SEND_MULTIPLE with a list, as those actions expect.
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            intent.setAction(Intent.ACTION_SEND);
        }
        /* Map multiple uris to the multiple shared uris */
        else if (uris.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        }

        /* Set the optional intent type */
        if (type != null) {
            intent.setType(type);
        }

        /* Add the intent subject */
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        /* Add the intent text */
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        return intent;
    }
}
