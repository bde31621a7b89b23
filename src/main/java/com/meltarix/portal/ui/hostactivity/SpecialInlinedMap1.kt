package com.meltarix.portal.ui.hostactivity

import com.meltarix.portal.account.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps each emitted account to its uuid, or null when no account is emitted.
 */
internal fun Flow<Account?>.mapToAccountUuid(): Flow<String?> = map { it.toUuid() }
