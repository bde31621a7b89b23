/*
 * Lets setup fragments report an error as a plain message, or with an action button whose tap
 * calls back.
 */
package com.meltarix.portal.k9ui.login;

public interface ErrorMessageListener {

    void showErrorMessage(String message);

    void showErrorMessageWithAction(String message, String actionText, boolean persitant,
                                    OnActionClickListener clickListener);

    interface OnActionClickListener {
        void onActionClickListener();
    }
}
