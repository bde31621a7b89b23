package com.meltarix.portal.android.mail.login.view
