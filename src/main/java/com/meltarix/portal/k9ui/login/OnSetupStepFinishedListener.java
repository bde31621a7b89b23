/*
 * Callback that receives an integer result when a setup step completes.
 */
package com.meltarix.portal.k9ui.login;

public interface OnSetupStepFinishedListener {

    void onSetupStepFinished(int result);
}
