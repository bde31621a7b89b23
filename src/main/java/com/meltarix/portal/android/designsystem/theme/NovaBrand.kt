/*
 * Maps the app's package name to a brand by substring match. Previews instead read the brand from
 * a composition local, which defaults to Gmx.
 */
package com.meltarix.portal.android.designsystem.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

public enum class NovaBrand {
    Eue,
    Gmx,
    Mailcom,
    Webde,
}

private val brands = mapOf(
    "gmx" to NovaBrand.Gmx,
    "alritor" to NovaBrand.Gmx,
    "web" to NovaBrand.Webde,
    "eue" to NovaBrand.Eue,
    "mailcom" to NovaBrand.Mailcom,
    "com.mail" to NovaBrand.Mailcom,
)

public val LocalNovaBrand: ProvidableCompositionLocal<NovaBrand> = staticCompositionLocalOf { NovaBrand.Gmx }

@Composable
public fun resolveBrand(): NovaBrand {
    return if (LocalInspectionMode.current) {
        LocalNovaBrand.current
    } else {
        val context = LocalContext.current
        // Keys are tried in declaration order, and the first substring hit wins. If no key
        // matches, first throws NoSuchElementException.
        brands.entries.first { context.applicationContext.packageName.contains(it.key) }.value
    }
}
