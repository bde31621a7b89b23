/*
 * Shows a dialog of actions for one attachment: open, save, save and install, or save to an
 * external storage app. The caller must set both the listener and the attachment holder before the
 * view is created, because onCreateView throws otherwise. A boolean argument chooses whether the
 * open row or the save-and-install row is visible. The storage rows stay visible only for two
 * brands detected from the application. Open, save and save-and-install pass the holder to the
 * listener and then dismiss. The storage action first checks that the companion app is installed
 * at a minimum version; if not, it shows an install or update prompt instead.
 */
package com.meltarix.portal.k9ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melletix.k9.K9;
import com.melletix.k9.R;
import com.meltarix.portal.android.lib.brand.Brand;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.dashboard.DashboardHelper;
import com.meltarix.portal.k9ui.listener.MessageViewListener;

public class AttachmentDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * When true, the save-and-install row and its separator replace the open row and its
     * separator.
     */
    protected static final String ARG_SAVE_AND_INSTALL = "saveAndInstall";
    /**
     * Both fields are only assigned through the setters and are not written to any Bundle, so each
     * instance needs them set before its view is created.
     */
    private MessageViewListener.AttachmentHolder attachmentHolder;
    private OnAttachmentActionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window title is drawn; the layout's own title view shows the attachment name.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    public void setOnAttachmentActionListener(OnAttachmentActionListener listener) {
        this.listener = listener;
    }

    public void setAttachment(MessageViewListener.AttachmentHolder attachmentHolder) {
        this.attachmentHolder = attachmentHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (listener == null) {
            throw new IllegalStateException("No listener set");
        }
        if (attachmentHolder == null) {
            throw new IllegalStateException("No attachment set");
        }

        View layout = inflater.inflate(R.layout.dialog_attachment, container, false);
        TextView attachmentNameView = (TextView) layout.findViewById(R.id.title);
        attachmentNameView.setText(attachmentHolder.attachment.name);

        boolean saveAndInstall = false;
        // A missing arguments Bundle or a missing key both count as false.
        if (getArguments() != null && getArguments().getBoolean(ARG_SAVE_AND_INSTALL)) {
            saveAndInstall = true;
        }

        // Each row is shown or hidden together with its separator, so exactly one of open and
        // save-and-install is visible.
        layout.findViewById(R.id.open_separator).setVisibility(saveAndInstall ? View.GONE : View.VISIBLE);
        layout.findViewById(R.id.open).setVisibility(saveAndInstall ? View.GONE : View.VISIBLE);
        layout.findViewById(R.id.save_and_install_separator).setVisibility(saveAndInstall ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.save_and_install).setVisibility(saveAndInstall ? View.VISIBLE : View.GONE);

        layout.findViewById(R.id.open).setOnClickListener(this);
        layout.findViewById(R.id.save_and_install).setOnClickListener(this);
        layout.findViewById(R.id.save).setOnClickListener(this);
        layout.findViewById(R.id.mediacenter).setOnClickListener(this);
        layout.findViewById(R.id.mediacenter_info).setOnClickListener(this);

        // Any other detected brand hides both storage rows, even though their click listeners are
        // already set above.
        Brand detectedBrand = BrandHelper.detectBrand(K9.app);
        if (detectedBrand != Brand.GMX && detectedBrand != Brand.WEB_DE) {
            layout.findViewById(R.id.mediacenter).setVisibility(View.GONE);
            layout.findViewById(R.id.mediacenter_info).setVisibility(View.GONE);
        }

        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is closed whenever the fragment pauses, so it is never shown again after the
        // user leaves the screen.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.open) {
            listener.onOpenAttachment(attachmentHolder);
            dismiss();
        }

        if (id == R.id.save_and_install) {
            listener.onSaveAndInstallAttachment(attachmentHolder);
            dismiss();
        }

        if (id == R.id.save) {
            listener.onSaveAttachment(attachmentHolder);
            dismiss();
        }

        // Unlike the other actions, this one does not dismiss here, because saveOnSmartDrive
        // dismisses only when the app check passes.
        if (id == R.id.mediacenter || id == R.id.mediacenter_info) {
            saveOnSmartDrive();
        }
    }

    /**
     * There are three outcomes: a missing app gives an install prompt, a too-old app gives an
     * update prompt, and otherwise the listener is told to save and the dialog closes. In both
     * prompt cases this dialog stays open behind the prompt.
     */
    public void saveOnSmartDrive() {
        final Context context = getActivity();
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // is handled by the install prompt below.
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(getString(R.string.smartdrive_app_package), 0);
            // The minimum comes from a string resource parsed as a decimal integer, so an
            // installed versionCode of 40 with a minimum of 45 takes this branch.
            if (pinfo.versionCode < Integer.parseInt(getString(R.string.smartdrive_app_minversion))) {
                // Version mismatch
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getString(R.string.smartdrive_app_update_title))
                        .setMessage(getString(R.string.smartdrive_app_update_message))
                        .setCancelable(false)
                        .setPositiveButton(R.string.dashboard_install_yes,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The same helper serves both update and install, opening
                                        // the store entry for the companion package.
                                        Intent i = DashboardHelper.getUpdateIntent(context, getString(R.string.smartdrive_app_package));
                                        startActivity(i);
                                    }
                                })
                        .setNegativeButton(R.string.dashboard_install_no,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
                // Returning here keeps the listener from being called while the app is out of
                // date.
                return;
            }
        } catch (PackageManager.NameNotFoundException e1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.smartdrive_app_install_title))
                    .setMessage(getString(R.string.smartdrive_app_install_message))
                    .setCancelable(false)
                    .setPositiveButton(R.string.dashboard_install_yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = DashboardHelper.getUpdateIntent(context, getString(R.string.smartdrive_app_package));
                                    startActivity(i);
                                }
                            })
                    .setNegativeButton(R.string.dashboard_install_no,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            // This prompt is built like the update prompt above, differing only in its title and
            // message strings.
            AlertDialog alert = builder.create();
            alert.show();
            return;
        }

        // This point is reached only when the package exists with a versionCode at or above the
        // minimum.
        listener.onSaveOnSmartDrive(attachmentHolder);
        dismiss();
    }

    /**
     * Each callback receives the holder set through setAttachment.
     */
    public interface OnAttachmentActionListener {
        void onOpenAttachment(MessageViewListener.AttachmentHolder attachmentHolder);
        void onSaveAndInstallAttachment(MessageViewListener.AttachmentHolder attachmentHolder);
        void onSaveAttachment(MessageViewListener.AttachmentHolder attachmentHolder);
        void onSaveOnSmartDrive(MessageViewListener.AttachmentHolder attachmentHolder);
    }
}
