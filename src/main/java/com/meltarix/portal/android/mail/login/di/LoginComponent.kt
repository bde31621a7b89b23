/*
 * Declares the accessors that outside code uses to pull the FedCM repository, FedCM debug menu,
 * FedCM account data cleaner and exception reporter from the login graph; LoginInjectionComponent
 * extends it.
 */
package com.meltarix.portal.android.mail.login.di

import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.mail.login.application.ReportException
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMDebugMenu
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMRepository

public interface LoginComponent {
    public fun fedCMRepository(): FedCMRepository

    public fun getFedCMDEbugMenu(): FedCMDebugMenu

    public fun getFedCMDataCleaner(): CleanAccountData

    public fun getReportException(): ReportException
}
