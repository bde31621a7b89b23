/*
 * Dagger component for the feedback dialog scope that builds its graph from
 * FeedbackDialogInjectionModule and an adapter given at build time. It injects
 * FeedbackSendWorker's fields and hands out the scoped view-model factory.
 */
package com.meltarix.portal.android.mail.feedbackdialog.di

import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackSendWorker
import com.meltarix.portal.android.mail.feedbackdialog.ui.FeedbackDialogViewModelFactory

import dagger.BindsInstance
import dagger.Component

@FeedbackDialogScope
@Component(modules = [FeedbackDialogInjectionModule::class])
interface FeedbackDialogInjectionComponent {

    @Component.Builder
    interface Builder {
        fun build(): FeedbackDialogInjectionComponent

        /**
         * The generated builder's build throws if this adapter was not bound first.
         */
        @BindsInstance
        fun bindFeedbackDialogModuleAdapter(feedbackDialogModuleAdapter: FeedbackDialogModule.FeedbackDialogModuleAdapter): Builder
    }

    fun inject(feedbackSendWorker: FeedbackSendWorker)

    fun getFeedbackDialogViewModelFactory(): FeedbackDialogViewModelFactory
}
