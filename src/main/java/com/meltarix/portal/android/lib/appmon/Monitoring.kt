/*
 * Declares a single-method event sink and a factory that assembles the default implementation. The
 * factory opens a Room database for cached events and builds a Retrofit client on the given OkHttp
 * client. It then wraps both in storage and backend objects and passes them to AppMon.
 */
package com.meltarix.portal.android.lib.appmon

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.lib.appmon.backend.AppMonBackend
import com.meltarix.portal.android.lib.appmon.backend.AppMonRestInterface
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.persistence.AppMonRoomDatabase
import com.meltarix.portal.android.lib.appmon.persistence.AppMonStorage
import retrofit2.converter.jackson.JacksonConverterFactory
import java.util.Objects
import okhttp3.OkHttpClient
import retrofit2.Retrofit

interface Monitoring {
    fun sendEvent(event: AppMonEvent)

    companion object {
        /**
         * Build a Monitoring implementation.
         *
         * @param context The Android applications context used to setup the persistence
         * mechanism for failed events.
         * @param appMonConfiguration The configuration of the AppMon.
         * @param okHttpClient The client implementation of the AppMon backend.
         * @return Monitoring instance
         */
        fun build(
            context: Context,
            appMonConfiguration: AppMonConfiguration,
            okHttpClient: OkHttpClient
        ): Monitoring {
            // The application context is used instead of the caller's, so a short-lived Context
            // such as an Activity is not handed to the database.
            val applicationContext = context.applicationContext
            // Destructive migration drops and recreates the database when its schema version
            // changes without a migration, which discards any cached events.
            val database =
                Room.databaseBuilder(
                    applicationContext,
                    AppMonRoomDatabase::class.java,
                    appMonConfiguration.appMonDatabaseName
                )
                    .fallbackToDestructiveMigration().build()
            val restAdapter: Retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create())
                .client(okHttpClient)
                .baseUrl(appMonConfiguration.appMonUrl.toString())
                .build()
            // requireNonNull makes the build fail with a NullPointerException if Retrofit returns
            // null.
            return AppMon(
                AppMonStorage(database.appMonEntityDao()),
                AppMonBackend(
                    Objects.requireNonNull(restAdapter.create(AppMonRestInterface::class.java)),
                    appMonConfiguration
                )
            )
        }
    }
}
