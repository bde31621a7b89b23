/*
 * Supplies the scoped objects of the feedback dialog graph: a view-model factory, a repository
 * over the REST interface, and the Retrofit REST interface itself. The REST interface runs on the
 * OkHttp builder from the adapter, with a basic-auth interceptor added. Its Jackson mapper reads
 * Kotlin classes and tolerates JSON that does not match them exactly.
 */
package com.meltarix.portal.android.mail.feedbackdialog.di

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.meltarix.portal.android.mail.feedbackdialog.data.BasicAuthInterceptor
import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackDialogRepository
import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackDialogRestInterface
import com.meltarix.portal.android.mail.feedbackdialog.ui.FeedbackDialogViewModelFactory

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

@Module
object FeedbackDialogInjectionModule {

    @JvmStatic
    @Provides
    @FeedbackDialogScope
    fun provideFeedbackDialogViewModelFactory(): FeedbackDialogViewModelFactory {
        return FeedbackDialogViewModelFactory()
    }

    @JvmStatic
    @Provides
    @FeedbackDialogScope
    fun provideFeedbackRepository(feedbackDialogRestInterface: FeedbackDialogRestInterface) =
        FeedbackDialogRepository(feedbackDialogRestInterface)

    @JvmStatic
    @Provides
    @FeedbackDialogScope
    fun provideDialogRestInterface(feedbackDialogModuleAdapter: FeedbackDialogModule.FeedbackDialogModuleAdapter): FeedbackDialogRestInterface {
        val httpClient = feedbackDialogModuleAdapter.okHttpClientBuilder
            .addInterceptor(BasicAuthInterceptor("APPBOT_USERNAME_PLACEHOLDER", "APPBOT_PASSWORD_PLACEHOLDER"))
            .build()
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(createJacksonConverterFactory())
            .baseUrl("https://api.appbot.co/api/v2/")
            .build()
            .create(FeedbackDialogRestInterface::class.java)
    }

    private fun createJacksonConverterFactory(): JacksonConverterFactory {
        val mapper: ObjectMapper = ObjectMapper()
            .registerModule(KotlinModule.Builder().build())
            .also {
                // An enum value the app does not know maps to that enum's marked default value
                // instead of failing.
                it.enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                // JSON fields without a matching property are skipped, so new server fields do not
                // break parsing.
                it.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            }
        return JacksonConverterFactory.create(mapper)
    }
}
