/*
 * An IOException subtype with no members of its own, so callers catching IOException also catch
 * it.
 */
package com.meltarix.portal.mobilemessenger.library;

import java.io.IOException;

public class FileEmptyException extends IOException {

}
