/*
 * Shows a product communication message inside the host's own layout instead of a dialog, with a
 * title, text, an image and an optional action button. newInstance puts the message in the
 * arguments bundle. onCreateView binds the views, and onActivityCreated fills them, creates a
 * PCLActionDelegate and marks the message shown. The close button always ends in closeFragment
 * after recording a close. The action button ends there only when the delegate reports that it
 * handled an intent action.
 */
package com.meltarix.portal.pcl.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melletix.k9.R;
import com.squareup.picasso.Picasso;
import com.meltarix.portal.pcl.model.ProductCommunicationMessage;

/**
 * Fragment for displaying a {@link ProductCommunicationMessage} inline.
 */
public class PCLInlineFragment extends Fragment implements PCLActionInterface {

    /** Use this TAG constant to find the fragment transaction. */
    public static final String TAG = "PCLInlineFragment";

    /**
     * The key is private, so only newInstance can supply the message.
     */
    private static final String KEY_PCL_MESSAGE = "KEY_PCL_MESSAGE";

    @Bind(R.id.infoTitleText)
    protected TextView infoTitleText;

    @Bind(R.id.infoText)
    protected TextView infoText;

    /**
     * The view binder attaches this button's click handler even when the button is later hidden.
     */
    @Bind(R.id.buttonLayerAction)
    protected Button buttonLayerAction;

    @Bind(R.id.infoImageView)
    protected ImageView infoImageView;

    /**
     * This and actionDelegate are assigned in onActivityCreated, and both click handlers rely on
     * that having run.
     */
    private ProductCommunicationMessage pclMessage;

    private PCLActionDelegate actionDelegate;

    /**
     * To create a new instance add the ProductCommunicationMessage belonging to this Fragment.
     * @param productCommunicationMessage The ProductCommunicationMessage to display in the Fragment.
     * @return A new instance of the PCLInlineFragment.
     */
    public static PCLInlineFragment newInstance(final ProductCommunicationMessage productCommunicationMessage) {
        final PCLInlineFragment fragment = new PCLInlineFragment();
        final Bundle args = new Bundle();
        args.putParcelable(KEY_PCL_MESSAGE, productCommunicationMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.inline_pcl, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fails fast when the fragment was created without newInstance or with a null message,
        // before any view is filled.
        if (getArguments() == null || getArguments().getParcelable(KEY_PCL_MESSAGE) == null) {
            throw new IllegalArgumentException("ProductCommunicationMessage is missing!");
        }

        pclMessage = getArguments().getParcelable(KEY_PCL_MESSAGE);

        Picasso.with(getContext())
                .load(pclMessage.getImageUrl())
                .fit()
                .into(infoImageView);

        infoTitleText.setText(pclMessage.getHeadline());

        infoText.setText(pclMessage.getText());

        // Unlike the dialog, the click handler is always attached, so hiding the button with GONE
        // is what stops clicks when there is no action.
        if (pclMessage.hasAction()) {
            buttonLayerAction.setText(pclMessage.getActionText());
        } else {
            //We don't have an action so we remove the button
            buttonLayerAction.setVisibility(View.GONE);
        }

        actionDelegate = new PCLActionDelegate(getActivity(), this);

        actionDelegate.setShown(pclMessage);
    }

    /**
     * Runs through the view binder's debounced listener, and the fragment stays on screen until
     * actionExecuted removes it.
     */
    @OnClick(R.id.buttonLayerAction)
    public void startLayerAction() {
        actionDelegate.executeAction(pclMessage);
    }

    @OnClick(R.id.buttonLayerClose)
    public void closeLayer() {
        // The close is recorded before the fragment is removed, whatever the message contains.
        actionDelegate.executeClose(pclMessage);
        closeFragment();
    }

    @Override
    public void actionExecuted() {
        closeFragment();
    }

    /**
     * Closes the pcl inline fragment.
     */
    protected void closeFragment() {
        // commit() schedules the removal to run later rather than at once, and it throws if called
        // after the host activity has saved its state.
        getFragmentManager()
                .beginTransaction()
                .remove(this)
                .commit();
    }
}
