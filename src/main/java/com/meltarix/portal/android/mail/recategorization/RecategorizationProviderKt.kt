package com.meltarix.portal.android.mail.recategorization
