/*
 * Fills each view field of a TransferViewHolder from one row view by id and clears them all in
 * unbind. Unbind may run only once per binding, since it nulls this.target and throws if that is
 * already null.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class TransferViewHolder_ViewBinding implements Unbinder {
    private TransferViewHolder target;

    public TransferViewHolder_ViewBinding(TransferViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.file_entry_icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.file_entry_name, "field 'name'", TextView.class);
        // The holder has its own field named target; here target is the holder and target.target
        // is that holder's TextView, not this binding's field.
        target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", TextView.class);
        target.txtUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'txtUsername'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.txtProgress = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'txtProgress'", TextView.class);
        // The two buttons are kept as plain View, so only the presence of the id is checked, not
        // the view's type.
        target.cancelButton = Utils.findRequiredView(source, R.id.button_cancel, "field 'cancelButton'");
        target.retryButton = Utils.findRequiredView(source, R.id.button_retry, "field 'retryButton'");
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references into the row, so the views are not
        // reached through the holder after unbind.
        target.icon = null;
        target.name = null;
        target.target = null;
        target.txtUsername = null;
        target.progressBar = null;
        target.txtProgress = null;
        target.cancelButton = null;
        target.retryButton = null;
        target.errorMessage = null;
    }
}
