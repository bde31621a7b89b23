/*
 * Holds the process-wide UserInfoComponent. init builds it with Dagger from the app context, HTTP
 * client and dispatchers, and getComponent returns it. Because the field is lateinit, calling
 * getComponent before init or setTestComponent throws UninitializedPropertyAccessException.
 */
package com.meltarix.portal.android.mail.userinfo

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.userinfo.di.DaggerUserInfoInjectionComponent
import okhttp3.OkHttpClient

object UserInfoModule {

    private lateinit var userInfoComponent: UserInfoComponent

    fun init(
        appContext: Context,
        okHttpClient: OkHttpClient,
        dispatcherComponent: DispatcherComponent
    ) {
        userInfoComponent = DaggerUserInfoInjectionComponent.factory().create(
            appContext,
            okHttpClient,
            dispatcherComponent
        )
    }

    /**
     * During tests, injection component can be replaced with a spied or mocked instance.
     */
    @VisibleForTesting
    fun setTestComponent(testInstance: UserInfoComponent) {
        // Overwrites any component that init built; a later init call replaces this one again.
        userInfoComponent = testInstance
    }

    @JvmStatic
    fun getComponent(): UserInfoComponent = userInfoComponent
}
