package com.meltarix.portal.android.mail.compose
