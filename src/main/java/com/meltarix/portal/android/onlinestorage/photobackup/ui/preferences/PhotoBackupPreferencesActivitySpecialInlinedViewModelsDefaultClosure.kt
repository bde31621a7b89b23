/*
 * A function object that, when invoked, returns the default view model factory of the activity it
 * was given.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default view model factory.
 */
class PhotoBackupPreferencesActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * Nothing is cached here, so the activity's property is read again on every invocation.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
