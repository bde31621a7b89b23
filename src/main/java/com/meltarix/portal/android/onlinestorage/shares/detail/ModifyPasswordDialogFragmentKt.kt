package com.meltarix.portal.android.onlinestorage.shares.detail
