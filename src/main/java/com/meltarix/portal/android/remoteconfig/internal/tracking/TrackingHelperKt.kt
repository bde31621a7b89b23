package com.meltarix.portal.android.remoteconfig.internal.tracking
