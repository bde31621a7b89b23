package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase
import com.meltarix.portal.android.mail.ucl.extension.isFolderSupportedByUCL
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.UclConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Observes the current UCL message for the selected folder, if applicable.
 *
 * This use case checks:
 * - Whether UCL is enabled via remote config.
 * - Whether the selected folder is supported by UCL.
 *
 * If both conditions are met, it emits the current UCL message once available.
 * Otherwise, it emits `null`, indicating no UCL headline should be shown.
 */
class MailListUclUseCase(
    private val uclFolderRepresentationUseCase: UclFolderRepresentationUseCase,
    private val uclUseCase: UclUseCase,
    private val remoteConfigsRepository: RemoteConfigsRepository,
) {

    /**
     * flatMapLatest cancels the inner folder and UCL subscriptions whenever the config emits
     * again, so switching UCL off drops any active message at once.
     */
    fun uclForSupportedFolderFlow(): Flow<PCLMessage?> =
        remoteConfigsRepository.getAppConfigFlow(UclConfig::class)

            .flatMapLatest { uclConfig ->
                if (!uclConfig.enabled) {
                    // Emitting null rather than nothing lets collectors clear a previously shown
                    // headline when UCL is disabled.
                    flowOf(null)
                } else {
                    uclFolderRepresentationUseCase()

                        .flatMapLatest { uclFolderRepresentation ->
                            Timber.tag("UCL").d("UclFolderRepresentation: $uclFolderRepresentation")

                            // A null representation means no folder is selected; it is treated
                            // like an unsupported folder and yields null.
                            if (uclFolderRepresentation != null &&
                                uclFolderRepresentation.folderType.isFolderSupportedByUCL()
                            ) {
                                // Only supported, non-null folders reach the account's UCL stream,
                                // keyed by that folder's account UUID, so a headline never shows
                                // for another account.
                                uclUseCase
                                    .currentUclFlow(uclFolderRepresentation.accountUuid ?: return@flatMapLatest flowOf(null))

                                    // this onEach statement is for Debugging Purpose only
                                    .onEach { message ->
                                        Timber.tag("UCL").d("PclMessage: $message, title: ${message?.headline}")
                                    }

                                    .distinctUntilChanged()
                            } else {
                                // A folder switch to an unsupported type cancels the previous UCL
                                // stream and emits null in its place.
                                flowOf(null)
                            }
                        }
                }
            }
}
