/*
 * Enum of AI search phases, stored by name when an AISearch is parcelled.
 */
package com.meltarix.portal.model

enum class AISearchState {
    Initial, Searching, EmptyResult
}
