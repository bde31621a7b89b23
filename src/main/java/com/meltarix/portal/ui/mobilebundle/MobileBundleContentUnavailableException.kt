/*
 * An IllegalStateException subtype that only carries a caller-supplied message.
 */
package com.meltarix.portal.ui.mobilebundle

class MobileBundleContentUnavailableException(message: String) : IllegalStateException(message)
