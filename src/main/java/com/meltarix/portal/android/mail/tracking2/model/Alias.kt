package com.meltarix.portal.android.mail.tracking2.model
