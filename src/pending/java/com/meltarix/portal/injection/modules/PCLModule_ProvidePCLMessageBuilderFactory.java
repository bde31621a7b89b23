/*
 * Supplies the PCLMessageBuilder binding from PCLModule. It needs no other dependency, so get()
 * simply calls the module method and rejects a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.pcl.controller.PCLMessageBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCLModule_ProvidePCLMessageBuilderFactory implements Factory<PCLMessageBuilder>
{
    private final PCLModule module;

    public PCLModule_ProvidePCLMessageBuilderFactory(PCLModule module)
    {
        assert module != null;
        this.module = module;
    }

    @Override
    public PCLMessageBuilder get()
    {
        // Each call builds a new PCLMessageBuilder; sharing one instance depends on the caching
        // around this factory.
        return Preconditions.checkNotNull(
                module.providePCLMessageBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PCLMessageBuilder> create(PCLModule module)
    {
        return new PCLModule_ProvidePCLMessageBuilderFactory(module);
    }
}
