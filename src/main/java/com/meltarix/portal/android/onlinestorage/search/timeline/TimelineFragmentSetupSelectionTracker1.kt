package com.meltarix.portal.android.onlinestorage.search.timeline
