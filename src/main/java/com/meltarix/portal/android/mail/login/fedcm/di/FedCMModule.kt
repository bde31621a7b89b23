/*
 * Dagger module for FedCM login. It supplies the preferences store under the FedCmConfigStore
 * qualifier, an AppInstallationTime built from the package name and package manager, and a
 * ServiceMapping built from string resources and OTT login URLs. It also exposes FedCMDataCleaner
 * as CleanAccountData. Only the store is LoginScope-scoped; the other providers build a new
 * instance on every injection.
 */
package com.meltarix.portal.android.mail.login.fedcm.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.mail.login.LoginScope
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.fedcm.data.AppInstallationTime
import com.meltarix.portal.android.mail.login.fedcm.data.ServiceMapping
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMDataCleaner
import com.meltarix.portal.authentication.ott.getOttLoginUrl
import dagger.Module
import dagger.Provides

@Module
internal class FedCMModule {

    @Provides
    @LoginScope
    @FedCmConfigStore
    fun fedCmDataStore(context: Context): DataStore<Preferences> {
        return context.fedCMDataStore
    }

    @Provides
    fun provideAppInstallationTime(context: Context): AppInstallationTime {
        return AppInstallationTime(context.packageName, context.packageManager)
    }

    @Provides
    fun provideServiceMapping(context: Context): ServiceMapping {
        // Every brand gets a key, but only WEBDE and GMXNET get a URL; the others map to null, so
        // their jump always fails.
        val jumpUrlMap: Map<AccountBrand, String?> = AccountBrand.entries.associateWith {
            when (it) {
                AccountBrand.WEBDE -> context.getString(R.string.WEBDE_FedCM_url)
                AccountBrand.GMXNET -> context.getString(R.string.GMX_FedCM_url)
                else -> null
            }
        }
        // Every brand gets whatever getOttLoginUrl returns for it.
        val serviceUrlMap: Map<AccountBrand, String?> = AccountBrand.entries.associateWith {
            it.getOttLoginUrl(context)
        }

        return ServiceMapping(jumpUrlMap, serviceUrlMap)
    }

    @Provides
    fun bindFedCMDebugMenu(dataCleaner: FedCMDataCleaner): CleanAccountData = dataCleaner
}
