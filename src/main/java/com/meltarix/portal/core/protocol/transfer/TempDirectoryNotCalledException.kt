/*
 * Unchecked exception that reports, with a fixed message, that setTempDirectory was skipped.
 */
package com.meltarix.portal.core.protocol.transfer

class TempDirectoryNotCalledException : RuntimeException("setTempDirectory has not been called on BinaryTempFileBody!")
