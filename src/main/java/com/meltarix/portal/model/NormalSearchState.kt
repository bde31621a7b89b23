/*
 * The two steps of a plain search: before and after a query is submitted.
 */
package com.meltarix.portal.model

enum class NormalSearchState {
    Initial,
    QuerySubmitted
}
