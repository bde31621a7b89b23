package com.meltarix.portal.android.onlinestorage.explorer.type

import android.content.Intent
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.CopyOperationPerformer
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.MoveOperationPerformer
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.utils.IntentResolver
import kotlinx.coroutines.CoroutineScope

/**
 * Runs an add, copy or move operation on the given view model.
 *
 * @param operation One of "add", "copy", "move" or "copy_auto_rename"
 * @param viewModel The view model the operation is triggered on
 * @param sourceContainer A string with the current source container
 * @param resources The resources to copy or move
 * @param intent The intent holding the content to add
 * @param sharedFromAnotherApp A boolean that means if the intent was sent from another app
 *
 */
internal class TargetOperationViewModelTriggerOperationClosure(
    private val operation: String,
    private val viewModel: TargetOperationViewModel,
    private val sourceContainer: String,
    private val resources: List<Resource>,
    private val intent: Intent,
    private val sharedFromAnotherApp: Boolean,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Resumes the suspending view model operation selected by the operation string; any string
     * other than the four handled values does nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (operation) {
            "add" -> {
                var uris = IntentResolver.getUris(intent)
                // Text shared as plain content has no file to upload, so it is swapped for a file
                // built from the text before adding.
                if (viewModel.isCopiedTextIntent(intent.type, uris)) {

                    // Copied text is first written to a file, which is then added instead
                    val fileIntent = viewModel.sendTextIntentHelper.createFileOutOfTextIntentAndReturnFileIntent(
                        intent, viewModel.onlineStorageAccountManager.selectedAccountId!!,
                    )

                    // The uris are read again from the new file intent, so the add below sees the
                    // created file rather than the original text intent.
                    uris = IntentResolver.getUris(fileIntent)
                }
                // Runs for both branches, with either the original uris or those of the created
                // text file.
                viewModel.triggerAdd(uris, sharedFromAnotherApp)
            }
            "copy" -> {

                // Source container, target container and resources come from the same fields, so
                // the performer and the trigger call describe one operation.
                viewModel.triggerCopyOrMove(
                    operationPerformer = CopyOperationPerformer(
                        sourceContainer, viewModel.currentResourceId, resources,
                    ),
                    toContainer = sourceContainer,
                    resources = resources,
                    messageId = R.string.cloud_async_message_cp,
                )
            }
            "move" -> {
                viewModel.triggerCopyOrMove(
                    operationPerformer = MoveOperationPerformer(
                        sourceContainer, viewModel.currentResourceId, resources,
                    ),
                    toContainer = sourceContainer,
                    resources = resources,
                    messageId = R.string.cloud_async_message_move,
                )
            }
            "copy_auto_rename" -> {
                // Same as a plain copy except that auto rename is requested, which is meant for
                // name clashes in the target.
                viewModel.triggerCopyOrMove(
                    operationPerformer = CopyOperationPerformer(
                        sourceContainer, viewModel.currentResourceId, resources,
                    ),
                    toContainer = sourceContainer,
                    resources = resources,
                    autoRename = true,
                    messageId = R.string.cloud_async_message_cp,
                )
            }
        }
    }
}
