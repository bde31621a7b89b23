/*
 * Turns an empty marker element inside resourcetype into a ResourceType that carries the element's
 * qualified name. get ignores the recycle object and the parser context, so each element yields a
 * new BasicResourceType and the single INSTANCE can be shared by every descriptor.
 */
package com.meltarix.davsync.davclient.model.builder;

import com.meltarix.davsync.davclient.model.webdav.BasicResourceType;
import com.meltarix.davsync.davclient.model.webdav.ResourceType;

import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.builder.AbstractObjectBuilder;
import org.dmfs.xmlobjects.pull.ParserContext;


/**
 * Builds the resource type that an empty marker element inside resourcetype stands for.
 */
public final class ResourceTypeBuilder extends AbstractObjectBuilder<ResourceType>
{
    public static final ResourceTypeBuilder INSTANCE = new ResourceTypeBuilder();


    @Override
    public ResourceType get(ElementDescriptor<ResourceType> descriptor, ResourceType recycle, ParserContext context)
    {
        return new BasicResourceType(descriptor.qualifiedName);
    }
}
