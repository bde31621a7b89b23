package com.meltarix.portal.android.database.providers
