/*
 * Registers a push token with the server in one round. It builds a ServiceBinder and attaches a
 * listener that waits for login, sends the token, then unbinds and forwards the result to an
 * optional caller listener. Binder creation and listener construction are protected methods, so
 * subclasses can replace either.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.utils.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.PushTokenListener;

public class ServiceBinderHelper {
    private static final String LOGTAG = "ServiceBinderHelper";

    /**
     * Connects to the server an registers the push token.
     *
     * @param context      the context
     * @param pushToken    the push token
     * @param pushProvider the push provider
     */
    public void connectAndSendPushToken(Context context, final String pushToken, final String pushProvider, final PushTokenListener pushListener) {

        // The application context is used both to build the binder and for each later unbind call,
        // so both steps work on the same context object.
        final Context applicationContext = context.getApplicationContext();
        final ServiceBinder binder = getServiceBinder(applicationContext);

        final ServerCommunication.ServerListener listener = getServerListener(pushToken, pushProvider, pushListener, applicationContext, binder);

        binder.setServerListener(listener);

    }

    /**
     * The token is sent only from loggedIn; every other server callback keeps what
     * SimpleServerListener provides.
     */
    protected ServerCommunication.ServerListener getServerListener(final String pushToken, final String pushProvider, final PushTokenListener pushListener, final Context applicationContext, final ServiceBinder binder) {
        return new ServerCommunication.SimpleServerListener() {
            @Override
            public void loggedIn() {
                binder.sendPushToken(pushToken, pushProvider, new PushTokenListener() {

                    @Override
                    public void registerPushTokenSuccess() {
                        LogUtils.i(LOGTAG, "Success Registering on Server");
                        // Unbinding comes before the caller is told, on success and on error
                        // alike, so the binder is released even if the caller's callback throws.
                        binder.unbind(applicationContext);
                        // A null pushListener is allowed; the outcome is then only logged.
                        if (pushListener != null) {
                            pushListener.registerPushTokenSuccess();
                        }
                    }

                    @Override
                    public void registerPushTokenError(boolean pushOrProtocol) {
                        LogUtils.e(LOGTAG, "Error Registering on Server problem with the token?: " + pushOrProtocol);
                        binder.unbind(applicationContext);
                        if (pushListener != null) {
                            pushListener.registerPushTokenError(pushOrProtocol);
                        }
                    }
                });
            }
        };
    }

    protected ServiceBinder getServiceBinder(Context applicationContext) {
        return new ServiceBinder(applicationContext, null, LOGTAG);
    }

}
