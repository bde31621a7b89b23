/*
 * An IOException subtype whose constructor requires both a message and a cause.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.exceptions

import java.io.IOException

class ParsingException(message: String, cause: Throwable) : IOException(message, cause)
