/*
 * Contract the host supplies through Dependencies.moduleAdapter so the feature can get an Intent
 * for a given account's host activity.
 */
package com.meltarix.portal.android.mail.welcometour

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.mail.account.data.AccountId

interface WelcomeTourModuleAdapter {
    fun getHostActivityIntent(context: Context, accountId: AccountId): Intent
}
