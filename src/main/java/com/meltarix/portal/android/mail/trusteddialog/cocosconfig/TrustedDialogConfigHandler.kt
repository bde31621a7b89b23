/*
 * Entry point that hands a document to the injected config block, logs it, and then runs the
 * block's post hook. There is one instance per TrustedDialogScope.
 */
package com.meltarix.portal.android.mail.trusteddialog.cocosconfig

import com.meltarix.portal.android.mail.trusteddialog.di.TrustedDialogScope

import javax.inject.Inject

import timber.log.Timber

@TrustedDialogScope
class TrustedDialogConfigHandler @Inject constructor(
    private val trustedDialogConfigBlock: ConfigBlock<TrustedDialogConfigDocument>
) {

    fun persistCocosConfig(faqConfigDocument: TrustedDialogConfigDocument) {
        trustedDialogConfigBlock.persistConfiguration(faqConfigDocument)
        Timber.d("Persisted config block: %s", faqConfigDocument)
        // Runs only if persistConfiguration returned without throwing.
        trustedDialogConfigBlock.postConfigHook()
    }
}
