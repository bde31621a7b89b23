package com.meltarix.portal.android.onlinestorage.explorer.navigation
