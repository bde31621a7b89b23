/*
 * Holds two Compose lambdas created once with fixed keys, so the web login screen reuses the same
 * instances across recompositions. The first draws nothing and only brackets trace events. The
 * second draws a themed back arrow icon. Both skip their body when nothing has changed and the
 * composer is skipping.
 */
package com.meltarix.portal.android.mail.login.weblogin

import androidx.compose.material.Icon_ww6aTOc_3
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.login.R

/**
 * Composable lambdas of the web login screen: an empty one and the back arrow icon.
 */
@Suppress("TopLevelPropertyNaming", "UNCHECKED_CAST")
object `ComposableSingletons$WebLoginMainActivityKt` {
  internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(452242842, false, {
        composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress())
                    // Trace events run only while tracing is active, and they use the same key as
                    // the lambda.
                    traceEventStart(452242842, changed, -1,
                        "com.meltarix.portal.android.mail.login.weblogin.ComposableSingletons\$WebLoginMainActivityKt.lambda-1.<anonymous> (WebLoginMainActivity.kt:220)")
                if (isTraceInProgress())
                    traceEventEnd()
            }
        }) as (Composer, Int) -> Unit

  internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(-816010456, false, {
        composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress())
                    traceEventStart(-816010456, changed, -1,
                        "com.meltarix.portal.android.mail.login.weblogin.ComposableSingletons\$WebLoginMainActivityKt.lambda-2.<anonymous> (WebLoginMainActivity.kt:213)")
                // The content description comes from the back button string, and the tint comes
                // from the theme's onSurface color, read through the composer.
                Icon_ww6aTOc_3(Icons.Default.ArrowBack,
                    stringResource(R.string.button_back, composer, 0), null,
                    LooksTheme.getColors(composer, LooksTheme.`$stable`).getOnSurface_0d7_KjU(), composer, 0, 4)
                if (isTraceInProgress())
                    traceEventEnd()
            }
        }) as (Composer, Int) -> Unit
}
