package com.meltarix.portal.tracking

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.inapppurchase.tracking.ExtendedTrackingInfo
import com.meltarix.portal.android.inapppurchase.tracking.TrackAction
import com.meltarix.portal.android.inapppurchase.tracking.TrackIapActionListener
import com.meltarix.portal.manager.PayMailManager

/**
 * This class handles inApp purchase tracking events
 */
@Deprecated("Should be removed")
class InAppPurchaseTrackingHelper(private val preferences: Preferences, private val payMailManager: PayMailManager) :
    TrackIapActionListener {

    /**
     * Both overloads ignore the extra info and label; only the action decides what happens.
     */
    override fun trackAction(action: TrackAction, trackingInfo: ExtendedTrackingInfo) {
        handleAction(action)
    }

    override fun trackAction(action: TrackAction, label: String) {
        handleAction(action)
    }

    private fun handleAction(action: TrackAction) {
        if (action == TrackAction.EVENT_PURCHASE_SUCCESS) {
            // 1 marks the account as paid
            payMailManager.setPayMailStatus(1, preferences.getAccount(getLastUsedAccountId() ?: -1))
        }
    }

    /**
     * Falls back to the default account if no account was entered yet.
     * @return an account Id, or null if there is no default account
     */
    private fun getLastUsedAccountId(): Long? {
        // -1 means no account has been entered yet, so the default account is used, which may
        // itself be null.
        return if (preferences.lastEnteredAccountId == -1L) {
            preferences.defaultAccount?.id
        } else {
            preferences.lastEnteredAccountId
        }
    }
}
