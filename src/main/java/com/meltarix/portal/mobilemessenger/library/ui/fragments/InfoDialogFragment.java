/*
 * Builds a reusable alert dialog whose icon, title, message, button texts and cancelability come
 * from its arguments bundle. The newInstance overloads chain together: the shortest creates the
 * bundle, and each longer one adds one button text to the bundle made by the one before. onCreate
 * reads the button texts into fields, and onCreateDialog inflates the layout through
 * inflateAndInitView and adds the buttons. A click is routed through listener() to either the set
 * click listener or the target fragment. Subclasses reuse inflateAndInitView and the two click
 * methods with their own layouts.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.meltarix.portal.mobilemessenger.library.R;

/**
 * A dialog with an icon, a title, a message and up to two buttons; the clicks go to the click
 * listener, else to the target fragment, with the target request code.
 */
public class InfoDialogFragment extends DialogFragment {

    /**
     * Callbacks for the two buttons; each receives the fragment's target request code so one
     * listener can tell several dialogs apart.
     */
    public interface OnInfoDialogListener {
        void onInfoDialogPositiveButtonClicked(int requestCode);

        void onInfoDialogNegativeButtonClicked(int requestCode);
    }

    /**
     * Filled from the arguments in onCreate; subclasses read them when they build their own
     * buttons.
     */
    protected String positiveButtonText;
    protected String negativeButtonText;

    /**
     * Kept only in memory, not in the arguments, so after the fragment is recreated it is null and
     * clicks fall back to the target fragment.
     */
    private OnInfoDialogListener clickListener;

    /**
     * Resolves the string resources immediately, so the bundle holds text rather than resource
     * ids.
     */
    public static InfoDialogFragment newInstance(Context context, @DrawableRes int iconResId, @StringRes int title, @StringRes int message) {
        return newInstance(iconResId, context.getString(title), context.getString(message));
    }

    public static InfoDialogFragment newInstance(Context context, @DrawableRes int iconResId, @StringRes int title,
            @StringRes int message, @StringRes int positiveButton) {
        InfoDialogFragment fragment = newInstance(context, iconResId, title, message);
        // requireArguments cannot fail here because the overload it calls always sets a bundle.
        fragment.requireArguments().putString("positive_button_text", context.getString(positiveButton));
        return fragment;
    }

    public static InfoDialogFragment newInstance(Context context, @DrawableRes int iconResId, @StringRes int title,
            @StringRes int message, @StringRes int positiveButton, @StringRes int negativeButton) {
        InfoDialogFragment fragment = newInstance(context, iconResId, title, message, positiveButton);
        fragment.requireArguments().putString("negative_button_text", context.getString(negativeButton));
        return fragment;
    }

    /**
     * Every overload ends here, so this builds the only bundle. Button texts are absent, so
     * onCreate falls back to OK and shows no negative button.
     */
    public static InfoDialogFragment newInstance(@DrawableRes int iconResId, String title, String message) {
        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putInt("icon_res_id", iconResId);
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes priority over the target fragment in listener().
     */
    public void setClickListener(OnInfoDialogListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        // Falls back to the platform OK text when no positive text was stored. The negative text
        // stays null when absent, and onCreateDialog reads null as "no negative button".
        positiveButtonText = args.getString("positive_button_text", getString(android.R.string.ok));
        negativeButtonText = args.getString("negative_button_text");
        // None of the factories above set "closeable_dialog", so their dialogs are cancelable
        // unless a caller adds the key.
        setCancelable(args.getBoolean("closeable_dialog", true));
    }

    protected View inflateAndInitView(@LayoutRes int layoutResId) {
        // Inflated without a parent, since the AlertDialog supplies the container through setView.
        View view = LayoutInflater.from(requireContext()).inflate(layoutResId, null);
        Bundle args = requireArguments();
        ImageView icon = view.findViewById(R.id.info_dialog_icon);
        // Each view is looked up and filled only if found, so a layout may leave out the icon,
        // title or message.
        if (icon != null) {
            icon.setImageResource(args.getInt("icon_res_id"));
        }
        TextView title = view.findViewById(R.id.info_dialog_title);
        if (title != null) {
            title.setText(args.getString("title"));
        }
        TextView message = view.findViewById(R.id.info_dialog_message);
        if (message != null) {
            message.setText(args.getString("message"));
        }
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setView(inflateAndInitView(R.layout.fragment_info_dialog))
                .setPositiveButton(positiveButtonText, (dialog, which) -> positiveButtonClicked());
        // Only one-button or two-button dialogs are possible; a positive button is always added.
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, (dialog, which) -> negativeButtonClicked());
        }
        return builder.create();
    }

    protected void positiveButtonClicked() {
        OnInfoDialogListener listener = listener();
        if (listener != null) {
            listener.onInfoDialogPositiveButtonClicked(getTargetRequestCode());
        }
    }

    protected void negativeButtonClicked() {
        OnInfoDialogListener listener = listener();
        if (listener != null) {
            listener.onInfoDialogNegativeButtonClicked(getTargetRequestCode());
        }
    }

    /**
     * Resolves the listener at click time, so a target set after creation is still found. When
     * neither a click listener nor a suitable target exists, it returns null and the click does
     * nothing.
     */
    private OnInfoDialogListener listener() {
        if (clickListener != null) {
            return clickListener;
        }
        Fragment target = getTargetFragment();
        return target instanceof OnInfoDialogListener ? (OnInfoDialogListener) target : null;
    }
}
