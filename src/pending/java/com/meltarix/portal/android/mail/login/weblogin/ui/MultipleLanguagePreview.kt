/*
 * An annotation that makes tooling render four Compose previews of the marked composable, one per
 * locale: English, German, French and Spanish.
 */
package com.meltarix.portal.android.mail.login.weblogin.ui

import androidx.compose.ui.tooling.preview.Preview

@Preview.Container(
    value = [
        Preview(locale = "en", name = "English"),
        Preview(locale = "de", name = "German"),
        Preview(locale = "fr", name = "French"),
        Preview(locale = "es", name = "Spanish")
    ]
)
annotation class MultipleLanguagePreview
