/*
 * One-method contract for untrusting the user at a list position; TrustedUsersFragment implements
 * it.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

public interface TrustedUserActionsCallback {
    void onRemoveTrustedUser(int adapterPosition);
}
