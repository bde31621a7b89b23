package com.meltarix.portal.ui.login;

import com.google.android.material.snackbar.Snackbar;

/**
 * Both methods return the Snackbar they show, so the caller can dismiss it or change it.
 */
public interface ErrorMessageListener {

    /**
     * Notify the listener to show an errorMessage.
     * @param errorMessage the erroMessage which has to be shown.
     */
    Snackbar showErrorMessage(String errorMessage);

    /**
     * Notify the listener to show an errorMessage with an action.
     * @param errorMessage the erroMessage which has to be shown.
     * @param actionLabel the label of the action button.
     * @param indefinite indicates how long the snackbar should be shown.
     * @param onActionClickListener the onAction listener.
     */
    Snackbar showErrorMessageWithAction(String errorMessage, String actionLabel, boolean indefinite, OnActionClickListener onActionClickListener);

    /**
     * OnAction listener interface.
      */
    public interface OnActionClickListener {
        /**
         * Will be invoked when the action is clicked.
         */
        void onActionClickListener();
    }
}
