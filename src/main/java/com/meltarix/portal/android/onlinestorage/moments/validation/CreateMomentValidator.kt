/*
 * Builds the folder-name validator. Blank input is an invalid format, input over 250 characters is
 * too long, and any other name is looked up through the repository under the root alias. A name
 * that already exists there is an error, and a missing one is valid.
 */
package com.meltarix.portal.android.onlinestorage.moments.validation

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository

import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

const val MAX_FOLDER_CHARACTERS = 250

internal fun FolderNameTextFieldValidator(resourceRepository: ResourceRepository): TextFieldValidator =
    object : TextFieldValidator {

        // The checks run in this order, so a lookup happens only for non-blank input of at most
        // 250 characters. For example, 251 spaces give NameInvalidFormat, and 251 letters give
        // NameExceedsMaxLength.
        override suspend fun validate(input: String): TextFieldValue = when {
            input.isBlank() -> TextFieldValue.Error.NameInvalidFormat(input)
            input.length > MAX_FOLDER_CHARACTERS -> TextFieldValue.Error.NameExceedsMaxLength(input)
            else -> {
                try {
                    val existInCloud = resourceRepository.directoryExists(
                        parentResourceId = SmartDriveCommunicator.aliases.root, folderName = input
                    )

                    if (existInCloud) {
                        TextFieldValue.Error.NameAlreadyInUse(input)
                    } else {
                        TextFieldValue.Valid(input)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                    CrashInfo.submitHandledCrash(e)
                    TextFieldValue.Error.UnexpectedFailure(input)
                }
            }
        }
    }
