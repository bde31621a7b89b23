/*
 * Contract for a module that supplies a TrustedDialogRepo, which MailTrustedDialogModule
 * implements.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo

interface MailTrustedDialogModuleInterface {
    fun provideTrustedDialogRepo(): TrustedDialogRepo
}
