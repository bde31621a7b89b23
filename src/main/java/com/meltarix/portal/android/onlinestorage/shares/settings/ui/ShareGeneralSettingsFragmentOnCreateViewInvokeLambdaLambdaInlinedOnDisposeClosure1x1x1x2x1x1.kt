package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.runtime.DisposableEffectResult

/**
 * [DisposableEffectResult] that has nothing to clean up on dispose.
 */
class ShareGeneralSettingsFragmentOnCreateViewInvokeLambdaLambdaInlinedOnDisposeClosure1x1x1x2x1x1 : DisposableEffectResult {
    /**
     * Nothing was acquired by the effect, so there is nothing to release.
     */
    override fun dispose() {}
}
