package com.meltarix.portal.android.mail.outboxsync
