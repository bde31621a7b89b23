package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a mail app composable in the default light configuration.
 */
@Preview(showBackground = true)
annotation class MailAppPreview
