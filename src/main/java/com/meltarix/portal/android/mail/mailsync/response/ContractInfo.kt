/*
 * Immutable pair of category and sub-category strings, both non-null.
 */
package com.meltarix.portal.android.mail.mailsync.response

data class ContractInfo(val category: String, val subCategory: String)
