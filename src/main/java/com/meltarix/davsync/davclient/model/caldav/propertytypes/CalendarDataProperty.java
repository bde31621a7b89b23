/*
 * Property type whose value is a biweekly ICalendar.
 */
package com.meltarix.davsync.davclient.model.caldav.propertytypes;

import biweekly.ICalendar;

import com.meltarix.davsync.davclient.model.webdav.propertytypes.AbstractPropertyType;
import com.meltarix.davsync.davclient.xml.ChildWriter;

import java.io.IOException;

import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;

public final class CalendarDataProperty extends AbstractPropertyType<ICalendar>
{
    public CalendarDataProperty(QualifiedName qualifiedName)
    {
        super(qualifiedName);
    }


    @Override
    public void serializeValue(ChildWriter writer, ICalendar value, SerializerContext context) throws IOException, SerializerException
    {
        // The calendar is rendered to iCalendar text with write(), and that text is written as the
        // element's content rather than as nested XML.
        String valueString = value.write();
        writer.write(valueString, context);
    }
}
