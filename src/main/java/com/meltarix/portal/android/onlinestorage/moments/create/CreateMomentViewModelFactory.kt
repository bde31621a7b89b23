/*
 * Builds CreateMomentViewModel for the lifecycle ViewModelProvider. It holds the same five
 * dependencies the ViewModel's constructor takes and passes them through on each create call,
 * rejecting any other requested class with an exception.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidator
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorQualifier
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorType
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository

class CreateMomentViewModelFactory(
    @TextFieldValidatorQualifier(type = TextFieldValidatorType.FolderName) private val validator: TextFieldValidator,
    private val resourceRepository: ResourceRepository,
    private val sharesRepository: SharesRepository,
    private val appSettingsPreferences: AppSettingsPreferences,
    private val analyticsHelper: CreateMomentAnalyticsHelper,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when the requested class is CreateMomentViewModel or one of its
        // supertypes, so asking for ViewModel::class.java also returns a CreateMomentViewModel;
        // the unchecked cast holds because that instance is a T.
        if (modelClass.isAssignableFrom(CreateMomentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreateMomentViewModel(
                validator = validator,
                resourceRepository = resourceRepository,
                sharesRepository = sharesRepository,
                appSettingsPreferences = appSettingsPreferences,
                analyticsHelper = analyticsHelper
            ) as T
        }
        // Any unrelated class ends here; the message uses canonicalName, which Java returns as
        // null for local or anonymous classes.
        throw IllegalArgumentException("${modelClass.canonicalName} is not assignable from CreateMomentViewModel")
    }
}
