/*
 * A checked IOException subtype with no state or message of its own.
 */
package com.meltarix.portal.android.lib.smartdrive.request;

import java.io.IOException;

public class ServiceUnavailableException extends IOException {
}
