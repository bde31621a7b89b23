/*
 * Tells the injection graph how to build the PCL database and the message builder; both are
 * @Singleton, so a Singleton-scoped component creates each one at most once and then shares it.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.pcl.controller.PCLDatabase;
import com.meltarix.portal.pcl.controller.PCLMessageBuilder;
import com.meltarix.portal.pcl.controller.PCLSQLiteDatabase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PCLModule
{

    @Provides
    @Singleton
    PCLDatabase providePCLDatabase(Context context)
    {
        // The Context comes from whatever Context binding the component offers.
        return new PCLSQLiteDatabase(context);
    }

    @Provides
    @Singleton
    PCLMessageBuilder providePCLMessageBuilder()
    {
        return new PCLMessageBuilder();
    }
}
