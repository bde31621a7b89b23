/*
 * Applied as a semantics block; each invocation registers the held MotionMeasurer as the design
 * info provider of the receiving semantics node.
 */
package com.meltarix.portal.android.mail.login.mainscreen.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class MainScreenContentDesignInfo5(private val measurer: MotionMeasurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        setDesignInfoProvider(receiver, measurer)
    }
}
