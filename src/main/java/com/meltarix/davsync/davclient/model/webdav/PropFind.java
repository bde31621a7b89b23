/*
 * The type of a serializable PROPFIND request body.
 */
package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.xml.Serializable;

public interface PropFind extends Serializable<PropFind> {}
