package com.meltarix.portal.android.mail.advertising.presentation.model.maillist
