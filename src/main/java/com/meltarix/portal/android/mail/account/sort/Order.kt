package com.meltarix.portal.android.mail.account.sort

import androidx.annotation.Keep

/**
 * In which order the accounts should be sorted.
 * [NO_ORDER] - no order at all
 * [LAST_USED_FIRST] - show the last used account first.
 * [DEFAULT_ACCOUNT_FIRST] - default account without changes to the list order
 * [LAST_ENTERED_FIRST] - default account as last, last used account before the default one
 */
@Keep
enum class Order {
    /**
     * Kept even though no code refers to it directly.
     */
    @Suppress("unused")
    NO_ORDER,
    LAST_USED_FIRST,
    DEFAULT_ACCOUNT_FIRST,
    LAST_ENTERED_FIRST,
}
