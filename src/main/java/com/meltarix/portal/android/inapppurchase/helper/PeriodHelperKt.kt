package com.meltarix.portal.android.inapppurchase.helper
