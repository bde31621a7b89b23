/*
 * Mail sync error built on InternalError, an Error that catch (e: Exception) won't catch.
 */
package com.meltarix.portal.core.exception

class FatalMailSyncException(message: String?) : InternalError(message)
