/*
 * A marker type with no methods.
 */
package com.meltarix.davsync.davclient.model.webdav;

public interface Multistatus {
}
