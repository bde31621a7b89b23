/*
 * Holds two reusable composable row contents for buttons, each reading a string resource and
 * upper-casing it on every composition.
 */
package com.meltarix.portal.android.mail.netid.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.mail.netid.R

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsAccountPickerScreenKt {
    val lambda686922: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_continue).uppercase(),
        )
    }

    val lambda2119957258: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_back).uppercase(),
        )
    }
}
