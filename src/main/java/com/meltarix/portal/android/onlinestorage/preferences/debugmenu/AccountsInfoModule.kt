/*
 * Builds a debug drawer panel that lists the login name of each account held by the injected
 * account manager, one name per line. The manager field is filled by injection inside
 * onCreateView, so nothing here can read it before the view is built.
 */
package com.meltarix.portal.android.onlinestorage.preferences.debugmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import io.palaima.debugdrawer.base.DebugModuleAdapter
import javax.inject.Inject

class AccountsInfoModule : DebugModuleAdapter() {

    @Inject
    lateinit var acc: OnlineStorageAccountManager

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Injection has to run before the account manager is read two lines below, because reading
        // the lateinit field before it is set throws.
        ComponentProvider.getApplicationComponent().inject(this)

        val view = inflater.inflate(R.layout.cloud_debug_module_accounts, parent, false)
        val listOfAccounts = acc.listOfAccounts
        val lineSeparator = System.lineSeparator()
        // Names are joined with the platform line separator; an empty account list leaves the text
        // view empty.
        val loginNames = listOfAccounts.joinToString(separator = lineSeparator, transform = {account: OnlineStorageAccount -> account.loginName})

        view.findViewById<TextView>(R.id.cloud_tv_hids).text = loginNames
        return view
    }

}
