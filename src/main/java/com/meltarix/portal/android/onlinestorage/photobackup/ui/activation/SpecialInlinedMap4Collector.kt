package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import kotlinx.coroutines.flow.FlowCollector

/**
 * A transforming collector with suspension.
 * Maps each emitted account id to the login name of its account, or null if there is none.
 *
 * @param downstream the downstream collector
 * @param viewModel the view model
 */
class SpecialInlinedMap4Collector<T>(private val downstream: FlowCollector<String?>, private val viewModel: PhotoBackupActivationViewModel) :
    FlowCollector<T> {

    /**
     * The unchecked cast to AccountId? means a value of any other type fails here with a
     * ClassCastException.
     */
    suspend override fun emit(value: T) {
        // A null id or an id with no matching account emits null downstream rather than skipping
        // the value.
        downstream.emit(viewModel.accountManager.getAccount(value as AccountId?)?.loginName)
    }
}
