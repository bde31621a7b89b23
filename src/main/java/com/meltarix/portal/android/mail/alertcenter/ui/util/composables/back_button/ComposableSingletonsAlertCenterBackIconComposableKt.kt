package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.back_button
