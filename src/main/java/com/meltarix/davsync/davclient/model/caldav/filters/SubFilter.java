package com.meltarix.davsync.davclient.model.caldav.filters;

import com.meltarix.davsync.davclient.xml.Serializable;

/**
 * Marker interface for subfilters. A {@link SubFilter} may be a {@link CompFilter}, a property filter or a parameter filter.
 *
 */
public interface SubFilter extends Serializable
{
}
