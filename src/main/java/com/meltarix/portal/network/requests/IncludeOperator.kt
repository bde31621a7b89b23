/*
 * Enumerates the two include operators, AND and OR.
 */
package com.meltarix.portal.network.requests

enum class IncludeOperator {
    AND, OR
}
