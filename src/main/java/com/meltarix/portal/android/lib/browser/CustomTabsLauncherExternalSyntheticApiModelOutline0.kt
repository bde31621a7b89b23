package com.meltarix.portal.android.lib.browser
