/*
 * Posts form data over HTTPS to a host chosen from string resources by brand and emits the
 * response body as a single string. Both public methods go through the one private post helper,
 * which builds the URL from host and path and turns a non-success status into an error.
 */
package com.meltarix.portal.mobilemessenger.library.manager;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.Brand;
import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.library.R;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

/**
 * Logs in at the brand's sign-in server (UAS host of the brand's settings) and answers with the
 * token or user id (hid) that the server returns as its body.
 */
public class AndroidLoginLogicProvider implements LoginLogicProvider {

    /**
     * The application context is kept, so this long-lived provider does not hold an Activity
     * alive.
     */
    private final Context context;
    /**
     * One client serves all requests, so its connection pool is reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    public AndroidLoginLogicProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Observable<String> loadHID(String login, String password) {
        // Brand.NONE matches neither branch in post, so this request always goes to the fallback
        // host.
        return post(Brand.NONE, "hid", new FormBody.Builder().add("login", login).add("password", password));
    }

    @Override
    public Observable<String> loginUas(String uasToken, Brand preferredBrand) {
        return post(preferredBrand, "login", new FormBody.Builder().add("token", uasToken));
    }

    private Observable<String> post(Brand brand, String path, FormBody.Builder form) {
        return Observable.fromCallable(() -> {
            final String host = context.getString(brand == Brand.WEB_DE ? R.string.WEBDE_uas_host
                    : brand == Brand.MAIL_COM ? R.string.MAILCOM_uas_host : R.string.GMX_uas_host);
            final Request request = new Request.Builder().url("https://" + host + "/" + path).post(form.build()).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("login failed: " + response.code());
                }
                return response.body().string();
            }
        });
    }
}
