/*
 * Multi-preview annotation that renders a composable once per locale for seven locales, so
 * translated strings and their lengths can be checked side by side.
 */
package com.meltarix.portal.android.looksui.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    showSystemUi = false,
    name = "English",
    locale = "en",
)
@Preview(
    showSystemUi = false,
    name = "Français",
    locale = "fr",
)
@Preview(
    name = "Deutsch",
    locale = "de",
)
@Preview(
    name = "Español",
    locale = "es",
)
@Preview(
    name = "Italiano",
    locale = "it",
)
@Preview(
    name = "Українська",
    locale = "uk",
)
@Preview(
    name = "Рyccкий",
    locale = "ru",
)
annotation class MultipleLanguagePreview
