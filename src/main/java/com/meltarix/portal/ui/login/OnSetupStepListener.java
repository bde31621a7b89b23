package com.meltarix.portal.ui.login;

/**
 * requestCode tells the listener which step has finished.
 */
public interface OnSetupStepListener {

    /**
     * Callback method for a finished setup step.
     */
    void onSetupStepFinished(int requestCode);
}
