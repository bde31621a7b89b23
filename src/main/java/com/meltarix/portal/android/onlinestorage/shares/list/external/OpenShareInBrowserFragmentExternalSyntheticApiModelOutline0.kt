/*
 * Declares one empty class with no fields, methods or constructor parameters.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

class OpenShareInBrowserFragmentExternalSyntheticApiModelOutline0
