/*
 * Declares the push bindings: one PushRegistrar built by a static provider, and @Binds entries
 * that map interfaces to their implementations. Two PushProcessor implementations are added to a
 * shared set through @IntoSet, so a consumer of Set<PushProcessor> receives both of them.
 * PushTokenJobRunnable is exposed as a JobRunnable under the name PushToken, which separates it
 * from other JobRunnable bindings.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.communication.MessengerPush;
import com.meltarix.portal.mobilemessenger.library.communication.PushHandler;
import com.meltarix.portal.mobilemessenger.library.push.MessengerPushTokenSender;
import com.meltarix.portal.mobilemessenger.library.push.NewContactSignedPushProcessor;
import com.meltarix.portal.mobilemessenger.library.push.NewMessagePushProcessor;
import com.meltarix.portal.mobilemessenger.library.push.PushProcessor;
import com.meltarix.portal.mobilemessenger.library.push.PushRegistrar;
import com.meltarix.portal.mobilemessenger.library.push.PushTokenSender;
import com.meltarix.portal.mobilemessenger.library.service.JobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.PushTokenJobRunnable;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

@Module
public abstract class PushModule {

   @Provides
   @Singleton
   public static PushRegistrar providePushRegistrar(Context context, AndroidClock androidClock) {
      // token refresh period: seven days in milliseconds
      return new PushRegistrar(context, androidClock, 604800000L);
   }

   @Binds @IntoSet
   abstract PushProcessor provideNewMessagePushProcessor(NewMessagePushProcessor newMessagePushProcessor);

   @Binds @IntoSet
   abstract PushProcessor provideNewContactSignedPushProcessor(NewContactSignedPushProcessor newContactSignedPushProcessor);

   @Binds
   abstract PushTokenSender providePushSender(MessengerPushTokenSender messengerPushTokenSender);

   @Binds
   abstract PushHandler providePush(MessengerPush messengerPush);

   @Binds @Named("PushToken")
   abstract JobRunnable providePushTokenTaskRunnable(PushTokenJobRunnable task);

}
