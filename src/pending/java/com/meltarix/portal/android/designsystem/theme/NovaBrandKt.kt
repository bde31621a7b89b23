/*
 * Picks the design-system brand by matching the app's package name against known fragments, or, in
 * preview or inspection mode, reads it from a composition local.
 */
@file:JvmName("NovaBrandKt")

package com.meltarix.portal.android.designsystem.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi

// Package name fragments mapped to the brand they identify.
@ExperimentalNovaApi
private val brands = mapOf(
    "gmx" to NovaBrand.Gmx,
    "web" to NovaBrand.Webde,
    "eue" to NovaBrand.Eue,
    "mailcom" to NovaBrand.Mailcom,
    "com.mail" to NovaBrand.Mailcom,
)

/**
 * Defaults to Gmx when no provider sets a value.
 */
@ExperimentalNovaApi
public val LocalNovaBrand: ProvidableCompositionLocal<NovaBrand> = staticCompositionLocalOf { NovaBrand.Gmx }

@ExperimentalNovaApi
@Composable
public fun resolveBrand(): NovaBrand {
    // Previews have no real app package, so the brand comes from the local.
    if (LocalInspectionMode.current) {
        return LocalNovaBrand.current
    }

    val currentContext = LocalContext.current
    // Entries are tried in map order, and the first fragment found anywhere in the package name
    // wins; if none match, first throws NoSuchElementException.
    return brands.entries.first { entry ->
        val applicationContext = currentContext.applicationContext
        val packageName = applicationContext.packageName
        packageName.contains(entry.key)
    }.value
}
