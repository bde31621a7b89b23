/*
 * Exposes a PCLMessage's headline and first action text to the hint popup layout, and routes its
 * two buttons to a PCLActionDelegate. Each click first tells the optional PCLActionCallback that
 * the message closed. It then has the delegate run the first action or record a close.
 */
package com.meltarix.android.hintpopup;

import android.view.View;

import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.ui.PCLActionCallback;
import com.meltarix.android.pcl.ui.PCLActionDelegate;

/**
 * View model for popup hint layout.
 */

public class HintPopUpWindowViewModel {
    private PCLMessage pclMessage;
    private PCLActionDelegate pclActionDelegate;
    private PCLActionCallback pclActionCallback;

    public HintPopUpWindowViewModel(PCLMessage pclMessage, PCLActionDelegate pclActionDelegate,
            PCLActionCallback pclActionCallback) {
        this.pclMessage = pclMessage;
        this.pclActionDelegate = pclActionDelegate;
        this.pclActionCallback = pclActionCallback;
    }

    public String getHeadlineText() {
        return pclMessage.getHeadline();
    }

    public String getActionText() {
        return pclMessage.getFirstActionText();
    }

    public void onActionButtonClicked(View view) {
        // The callback may be null, but the delegate is called unconditionally, so it must be set.
        if (pclActionCallback != null) {
            pclActionCallback.onPCLClosed();
        }
        pclActionDelegate.executeFirstAction(pclMessage);
    }

    public void onCloseButtonClicked(View view) {
        if (pclActionCallback != null) {
            pclActionCallback.onPCLClosed();
        }
        pclActionDelegate.executeClose(pclMessage, com.meltarix.android.pcl.ui.PCLCloseSource.ACTION);
    }
}
