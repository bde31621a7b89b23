package com.meltarix.portal.mobilemessenger.library.communication

import android.app.Application
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.LockScreen
import com.meltarix.portal.mobilemessenger.library.di.components.LibComponent
import java.lang.reflect.Proxy

/**
 * The messenger's own component as the host builds it (a host handing in the application, its cache as the module's
 * directories, a lock screen that never locks and a crash reporter that reports nothing), installed as the module's component.
 */
fun messengerComponent(app: Application): LibComponent {
    val directories = proxy<Directories> { app.cacheDir }
    val lockScreen = proxy<LockScreen> { false }
    val crashReporter = proxy<CrashReporter> { if (it.startsWith("is")) false else null }
    val hostApi = proxy<HostApi> {
        when (it) { "getDirectories" -> directories; "getLockScreen" -> lockScreen; "getCrashReporter" -> crashReporter; "getApplication" -> app; else -> null }
    }
    return MessengerModule.INSTANCE.createLibComponent(app, hostApi).also { MessengerModule.INSTANCE.libComponent = it }
}

private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T
