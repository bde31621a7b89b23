/*
 * Adds a debug drawer action with a button that simulates a successful premium payment.
 * onCreateActionView inflates the view and attaches the click handler before returning the root
 * view; the handler passes the last-used account's UUID to PremiumModule.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.UnifiedAccount
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter
import com.meltarix.portal.android.mail.premium.PremiumModule
import com.meltarix.portal.mail.databinding.PremiumDedugModuleBinding

class PremiumDebugModule(private val preferences: AccountManager) : DebugDrawerActionAdapter() {

    private lateinit var binding: PremiumDedugModuleBinding

    private fun onSimulateOnSuccessfulPaymentClick(binding: PremiumDedugModuleBinding) {
        binding.btnOnSuccessfulPayment.setOnClickListener {
            // The account is looked up on each click, not when the view is inflated, so switching
            // accounts changes which one the payment is reported for.
            val account = preferences.getLastUsedAccount()
            // Only a regular Account2 triggers the payment; a unified account or no account does
            // nothing.
            when (account) {
                is Account2 -> PremiumModule.onSuccessfulPayment(account.accountId.uuid)
                is UnifiedAccount -> {
                    // no op
                }
                null -> {
                    // no op
                }
            }
        }
    }

    override fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = PremiumDedugModuleBinding.inflate(inflater).also {
            onSimulateOnSuccessfulPaymentClick(it)
        }
        this.binding = view
        return view.root
    }
}
