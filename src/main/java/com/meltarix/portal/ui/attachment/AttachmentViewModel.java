/*
 * Holds the attachment list's mail id, account id, selected attachment and account details in a
 * ViewModel, so they outlive a recreated fragment. Ids start at -1, meaning unset, and the getters
 * turn an empty LiveData into -1, or into null for the uid.
 */
package com.meltarix.portal.ui.attachment;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

class AttachmentViewModel extends ViewModel {

    private long mailId = -1;
    private long accountId = -1;
    private MutableLiveData<Long> currentlySelectedAttachmentId = new MutableLiveData<>();
    private MutableLiveData<Integer> accountBrand = new MutableLiveData<>();
    private MutableLiveData<String> accountUid = new MutableLiveData<>();

    public long getMailId() {
        return mailId;
    }

    public void setMailId(long mailId) {
        this.mailId = mailId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getCurrentlySelectedAttachmentId() {
        return currentlySelectedAttachmentId.getValue() != null ? currentlySelectedAttachmentId.getValue() : -1;
    }

    public void setCurrentlySelectedAttachmentId(long currentlySelectedAttachmentId) {
        this.currentlySelectedAttachmentId.setValue(currentlySelectedAttachmentId);
    }

    public int getAccountBrand() {
        return accountBrand.getValue() != null ? accountBrand.getValue() : -1;
    }

    public String getAccountUid() {
        return accountUid.getValue();
    }

    /**
     * Reads the uid and brand columns from the cursor's current row, so the caller must have moved
     * the cursor onto a row first; the fragment calls this only after moveToFirst succeeds.
     */
    public void setAccountParametersFromCursor(Cursor accountCursor) {
        accountUid.setValue(accountCursor.getString(accountCursor.getColumnIndex("uid")));
        accountBrand.setValue(accountCursor.getInt(accountCursor.getColumnIndex("brand")));
    }
}
