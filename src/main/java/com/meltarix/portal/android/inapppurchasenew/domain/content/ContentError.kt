/*
 * Three failure cases, each a singleton object, carried inside ContentResult.Error.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.content

sealed interface ContentError {
    data object NoProducts : ContentError
    data object Generic : ContentError
    data object ExceptionThrown : ContentError
}
