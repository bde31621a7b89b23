/*
 * Exception whose message names the file URI that failed to open.
 */
package com.meltarix.portal.ui.maildetails.helper

class FileUriOpeningException(fileUri: String) : Exception("Opening $fileUri failed")
