/*
 * Exposes the trusted-dialog repository to code outside the module.
 */
package com.meltarix.portal.android.mail.trusteddialog

interface TrustedDialogComponent {
    fun getTrustedDialogRepo(): TrustedDialogRepo
}
