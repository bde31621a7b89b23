/*
 * Dagger module that provides the folder-name validator under the FolderName qualifier. Injection
 * points requesting that qualifier get a validator backed by the supplied ResourceRepository.
 */
package com.meltarix.portal.android.onlinestorage.moments.validation

import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import dagger.Module
import dagger.Provides

@Module
class TextFieldValidatorModule {

    @Provides
    @TextFieldValidatorQualifier(TextFieldValidatorType.FolderName)
    fun provideFolderNameTextFieldValidator(resourceRepository: ResourceRepository): TextFieldValidator {
        return FolderNameTextFieldValidator(resourceRepository)
    }
}
