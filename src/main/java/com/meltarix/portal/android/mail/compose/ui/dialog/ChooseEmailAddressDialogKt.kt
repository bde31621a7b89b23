package com.meltarix.portal.android.mail.compose.ui.dialog
