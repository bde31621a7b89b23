/*
 * The type of a serializable sync-collection request body.
 */
package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.xml.Serializable;

public interface SyncCollection extends Serializable<SyncCollection> {}
