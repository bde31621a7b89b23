/*
 * Declares an empty final class with no fields, methods or behavior of its own.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

public final class CGateDownloadTransfer$$ExternalSyntheticApiModelOutline0 {
}
