/*
 * Forwards each emitted set of feature flags to the fragment, passing on only whether the mobile
 * bundle tab should show its app bar.
 */
package com.meltarix.portal.ui.mobilebundle

import com.meltarix.portal.android.remoteconfig.models.GeneralFeatureFlags
import kotlinx.coroutines.flow.FlowCollector

class ShowAppBarCollector<T>(private val fragment: MobileBundleFragment) : FlowCollector<GeneralFeatureFlags> {

    override suspend fun emit(flags: GeneralFeatureFlags) {
        fragment.onShowAppBarChanged(flags.showAppBarInMobileBundleTab)
    }
}
