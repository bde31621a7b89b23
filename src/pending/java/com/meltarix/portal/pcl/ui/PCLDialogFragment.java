/*
 * Shows a product communication message as an alert dialog built from a custom layout: an image
 * loaded from the message's image URL, a headline, body text, a cancel button and, if the message
 * has an action, an accept button. newInstance puts the message in the arguments bundle, and
 * onCreateDialog reads it back, fills the views, creates a PCLActionDelegate and marks the message
 * shown. Cancel records a close through the delegate and dismisses the dialog. Accept hands the
 * message to the delegate, which calls actionExecuted to dismiss the dialog when it has handled an
 * intent action.
 */
package com.meltarix.portal.pcl.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melletix.k9.R;
import com.squareup.picasso.Picasso;
import com.meltarix.portal.pcl.model.ProductCommunicationMessage;

/**
 * Fragment for displaying a {@link ProductCommunicationMessage} in a Dialog.
 */
public class PCLDialogFragment extends DialogFragment implements
        View.OnClickListener,
        PCLActionInterface {

    /** Use this TAG constant to find the dialog's Fragment transaction. */
    public static final String TAG = "PCLDialogFragment";

    /**
     * newInstance stores the message under this key and onCreateDialog reads it back.
     */
    public static final String KEY_PCL_MESSAGE = "KEY_PCL_MESSAGE";

    /**
     * These view fields are filled by ButterKnife.bind in onCreateDialog and are null until it
     * runs.
     */
    @Bind(R.id.imageLogo)
    protected ImageView imageLogo;

    @Bind(R.id.textTop)
    protected TextView textTop;

    @Bind(R.id.textBottom)
    protected TextView textBottom;

    @Bind(R.id.buttonCancel)
    protected Button buttonCancel;

    @Bind(R.id.buttonAccept)
    protected Button buttonAccept;

    /**
     * This and actionDelegate are set only in onCreateDialog, so onClick and actionExecuted rely
     * on the dialog having been created first.
     */
    private ProductCommunicationMessage pclMessage;

    private PCLActionDelegate actionDelegate;

    /**
     * Creates a new PclDialogFragment containing ProductCommunicationMessage.
     * @param pclMessage The productCommunicationMessage to display.
     * @return a reference to a new instance of PclDialogFragment.
     */
    public static PCLDialogFragment newInstance(final ProductCommunicationMessage pclMessage) {
        final  PCLDialogFragment fragment = new PCLDialogFragment();

        final Bundle arguments = new Bundle();
        // The message is stored as a Parcelable in the arguments, so it is restored along with the
        // fragment when the fragment is recreated.
        arguments.putParcelable(KEY_PCL_MESSAGE, pclMessage);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The parent is null because the AlertDialog supplies the container through setView.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pcl, null);

        ButterKnife.bind(this,view);

        builder.setView(view);

        // The message must have been supplied through newInstance, and it is read only after the
        // views are bound.
        pclMessage = getArguments().getParcelable(KEY_PCL_MESSAGE);

        // fit() scales the image to the measured size of imageLogo, so Picasso waits until the
        // view has been laid out before loading.
        Picasso.with(getContext())
                .load(pclMessage.getImageUrl())
                .fit()
                .into(imageLogo);

        textTop.setText(pclMessage.getHeadline());

        textBottom.setText(pclMessage.getText());

        buttonCancel.setOnClickListener(this);

        // The accept listener is attached only when there is an action, so executeAction is never
        // reached from a hidden button.
        if (pclMessage.hasAction()) {
            buttonAccept.setOnClickListener(this);
            buttonAccept.setText(pclMessage.getActionText());
        } else {
            //We don't have an action so we remove the button
            buttonAccept.setVisibility(View.GONE);
        }

        // The fragment passes itself as the PCLActionInterface, which lets the delegate dismiss it
        // after starting an intent action.
        actionDelegate = new PCLActionDelegate(getContext(), this);

        // The message is marked shown every time the dialog is created, including after the
        // fragment is recreated.
        actionDelegate.setShown(pclMessage);

        return builder.create();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.buttonCancel:
                // The close is recorded and the dialog is then dismissed straight away, whatever
                // the message contains.
                actionDelegate.executeClose(pclMessage);
                dismiss();
                break;
            case R.id.buttonAccept:
                // There is no dismiss here: the dialog stays open unless the delegate calls
                // actionExecuted, and it does so only for an action with the intent scheme.
                actionDelegate.executeAction(pclMessage);
                break;
            default:
                //Do nothing
                break;
        }

    }

    @Override
    public void actionExecuted() {
        dismiss();
    }
}
