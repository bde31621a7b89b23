/*
 * A serializable list of property types, as written in a prop element.
 */
package com.meltarix.davsync.davclient.model.webdav;

import com.meltarix.davsync.davclient.xml.Serializable;

public interface PropTypes extends Serializable<PropTypes> {}
