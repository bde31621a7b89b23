/*
 * Copies the undoSend isEnabled flag from a fetched ConfigDocument into UndoSendDataStorage when
 * configuration is persisted. postConfigHook does nothing.
 */
package com.meltarix.portal.manager

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.mail.compose.repository.UndoSendDataStorage
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Reusable

/**
 * Dagger's Reusable scope lets an instance be shared between injections without promising that
 * only one exists.
 */
@Reusable
@StabilityInferred(parameters = 0)
class UndoSendConfigBlock(
    private val undoSendDataStorage: UndoSendDataStorage,
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        undoSendDataStorage.setUndoSendEnabled(configDocument.undoSend.isEnabled)
    }

    override fun postConfigHook() {
        /* nothing to do */
    }
}
