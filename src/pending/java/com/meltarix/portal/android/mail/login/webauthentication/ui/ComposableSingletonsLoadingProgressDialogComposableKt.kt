/*
 * Keeps one composable lambda as a static field. It draws LoadingIndicator with the same modifier
 * that LoadingProgressDialog passes: 100 dp, transparent and 8 dp rounded. Both therefore produce
 * the same box.
 */
package com.meltarix.portal.android.mail.login.webauthentication.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsLoadingProgressDialogComposableKt {
    /**
     * Because the field is a var, other content can be put in its place.
     */
    @JvmField
    internal var `lambda-1`: @Composable (() -> Unit) = {
        LoadingIndicator(
            Modifier
                .size(100.dp)
                .background(Color.Transparent, RoundedCornerShape(8.dp)),
        )
    }
}
