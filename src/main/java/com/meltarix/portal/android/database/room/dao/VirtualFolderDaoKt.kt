package com.meltarix.portal.android.database.room.dao
