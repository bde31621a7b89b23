/*
 * Builds a WebDAV propstat from its status and prop children by wrapping the value built so far:
 * get starts from a StatusPropStat with no status around EmptyPropStat, each status child wraps
 * the current value in a new StatusPropStat, each prop child wraps it in a ValuePropPropStat, and
 * other children are ignored. finish then rejects a propstat that saw no child or never got a
 * status.
 */
package com.meltarix.davsync.davclient.model.builder;

import com.meltarix.davsync.davclient.WebDav;
import com.meltarix.davsync.davclient.model.webdav.EmptyPropStat;
import com.meltarix.davsync.davclient.model.webdav.PropStat;
import com.meltarix.davsync.davclient.model.webdav.StatusPropStat;
import com.meltarix.davsync.davclient.model.webdav.ValueProp;
import com.meltarix.davsync.davclient.model.webdav.ValuePropPropStat;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.builder.AbstractObjectBuilder;
import org.dmfs.xmlobjects.pull.ParserContext;
import org.dmfs.xmlobjects.pull.XmlObjectPullParserException;

/**
 * An object builder for Webdav PropStat elements.
 */
public final class PropStatBuilder extends AbstractObjectBuilder<PropStat>
{

    /**
     * Every propstat starts as a StatusPropStat without status or props, which collects both (see
     * StatusPropStat); finish tells from it still being empty that no child was seen.
     */
    @Override
    public PropStat get(ElementDescriptor<PropStat> elementDescriptor, PropStat currentValue, ParserContext context)
            throws XmlObjectPullParserException
    {
        return new StatusPropStat(HttpStatus.NONE, EmptyPropStat.INSTANCE);
    }


    @Override
    public <V> PropStat update(ElementDescriptor<PropStat> elementDescriptor, PropStat currentValue,
                               ElementDescriptor<V> childElementDescriptor, V childValue,
                               ParserContext context) throws XmlObjectPullParserException
    {
        // Descriptors are compared by identity, so only the exact WebDav.STATUS and WebDav.PROP
        // instances are recognised.
        if (childElementDescriptor == WebDav.STATUS)
        {
            // A status already reported by the current value makes a second status child an error;
            // NONE counts as not yet set.
            if (currentValue.status() != HttpStatus.NONE)
            {
                throw new XmlObjectPullParserException("Duplicate status element in propstat");
            }
            return new StatusPropStat((HttpStatus) childValue, currentValue);
        }
        else if (childElementDescriptor == WebDav.PROP)
        {
            // The prop wraps everything collected so far, so a later status or prop child wraps
            // this result in turn.
            return new ValuePropPropStat((ValueProp) childValue, currentValue);
        }
        else
        {
            // Unrecognised children leave the value untouched.
            return currentValue;
        }
    }


    @Override
    public PropStat finish(ElementDescriptor<PropStat> elementDescriptor, PropStat currentValue, ParserContext context)
            throws XmlObjectPullParserException
    {
        // Because && binds tighter than ||, the status and props checks apply only to the
        // StatusPropStat case; this branch catches a value that still has no status and no props.
        if (currentValue instanceof EmptyPropStat || currentValue instanceof StatusPropStat
                && currentValue.status() == HttpStatus.NONE && ((StatusPropStat) currentValue).props.isEmpty())
        {
            throw new XmlObjectPullParserException("No child elements present.");
        }
        else if (currentValue.status() == HttpStatus.NONE)
        {
            throw new XmlObjectPullParserException("No status element present.");
        }

        return currentValue;
    }
}
