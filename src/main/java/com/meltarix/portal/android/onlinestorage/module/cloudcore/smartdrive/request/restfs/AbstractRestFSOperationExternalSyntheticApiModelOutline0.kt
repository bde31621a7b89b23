package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs
