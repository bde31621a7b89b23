/*
 * Looks up the fragment's transfer list and its empty-state view by id in an inflated layout and
 * stores them on the fragment; unbind clears both fields again.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class BaseTransferQueueFragment_ViewBinding implements Unbinder {
    private BaseTransferQueueFragment target;

    public BaseTransferQueueFragment_ViewBinding(BaseTransferQueueFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.transfer_list, "field 'recyclerView'", RecyclerViewEmptySupport.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_transfer_list, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        BaseTransferQueueFragment target = this.target;
        // A second unbind finds this.target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
    }
}
