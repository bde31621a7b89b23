/*
 * Wraps a PCLItemView found in the row layout and renders PCL messages through bindPclMessage.
 * That method hands the message, the PCLActionDelegate and an optional PCLActionCallback to the
 * view. The inherited bind only logs an error, so callers must use bindPclMessage. hideView
 * forwards to the view's hide().
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.view.View;

import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.ui.PCLActionCallback;
import com.meltarix.android.pcl.ui.PCLActionDelegate;
import com.meltarix.android.pcl.ui.PCLItemView;
import com.meltarix.portal.mail.maillist.data.MailListItem;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails;
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

public class MailPCLListItemViewHolder extends MailListViewHolder {

    private PCLItemView pclItemView;
    private PCLActionDelegate delegate;
    private final PCLActionCallback pclActionCallback;

    public MailPCLListItemViewHolder(final View itemView, PCLActionDelegate delegate) {
        // The two-argument form passes a null callback, so setPCLMessage always receives null from
        // holders built this way.
        this(itemView, delegate, null);
    }

    public MailPCLListItemViewHolder(final View itemView, PCLActionDelegate delegate, PCLActionCallback pclActionCallback) {
        super(itemView);

        // findViewById returns null when the layout has no pcllistitem view. bindPclMessage and
        // hideView would then fail on first use.
        this.pclItemView = itemView.findViewById(R.id.pcllistitem);
        this.delegate = delegate;
        this.pclActionCallback = pclActionCallback;
    }

    @Override
    public void bind(MailListItem mail, MailListAdapterFolderUpdate folderUpdate, final ContactBadgeAnimationDetails contactBadgeAnimationDetails) {
        // Nothing is bound here. A row that reaches this method stays showing whatever it last
        // displayed.
        Timber.e("You should not call bind in the MailPCLListItemViewHolder, but bindPclMessage()");
    }

    public void bindPclMessage(PCLMessage message) {
        pclItemView.setPCLMessage(delegate, message, pclActionCallback);
    }
    public void hideView() {
        this.pclItemView.hide();

    }
}
