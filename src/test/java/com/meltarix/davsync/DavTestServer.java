package com.meltarix.davsync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.meltarix.davsync.syncservice.AuthorityConfigService;
import com.meltarix.davsync.syncservice.SyncAdapter;
import com.meltarix.davsync.syncservice.setup.DavAuthorityConfig;
import com.meltarix.davsync.syncservice.setup.ParcelableAuthorityConfig;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * The loopback radicale (build/radicale.sh, started here if it is not running) that the DAV sync tests talk to, user
 * "test" with bearer token "test-token", and the Android side a sync run needs: the account with that token, the
 * authority config service naming the server, sync switched on.
 */
public final class DavTestServer {
    public static final String BASE = "http://127.0.0.1:5232/test/";
    public static final String SCOPE = "dav";
    private static final OkHttpClient HTTP = new OkHttpClient();

    public static void start() throws IOException, InterruptedException {
        File root = new File(".").getAbsoluteFile();
        while (!new File(root, "build/radicale.sh").exists()) {
            root = root.getParentFile();
        }
        if (new ProcessBuilder("bash", "build/radicale.sh").directory(root).inheritIO().start().waitFor() != 0) {
            throw new IOException("radicale did not start");
        }
    }

    /** Sends a request as user "test" and returns the body (the status must be 2xx). */
    public static String send(String method, String path, String contentType, String body) throws IOException {
        Request request = new Request.Builder().url(BASE + path).header("Authorization", "Bearer test-token")
                .method(method, body == null ? null : RequestBody.create(body, MediaType.get(contentType))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful() && !(method.equals("DELETE") && response.code() == 404)) {
                throw new IOException(method + " " + path + ": " + response.code());
            }
            return response.body().string();
        }
    }

    /** An empty collection at path (an addressbook or a calendar), replacing what was there. */
    public static void collection(String path, String resourceType) throws IOException {
        send("DELETE", path, null, null);
        send("MKCOL", path, "application/xml", "<?xml version=\"1.0\"?><mkcol xmlns=\"DAV:\" xmlns:C=\"urn:ietf:params:xml:ns:caldav\" "
                + "xmlns:CR=\"urn:ietf:params:xml:ns:carddav\"><set><prop><resourcetype><collection/>" + resourceType
                + "</resourcetype></prop></set></mkcol>");
    }

    /** The account with its token, sync on for the authority, and the config service pointing at the server. */
    public static Account account(Application app, String authority) {
        Account account = new Account("test", app.getString(R.string.account_type));
        AccountManager accountManager = AccountManager.get(app);
        shadowOf(accountManager).addAccount(account);
        accountManager.setAuthToken(account, SCOPE, "test-token");
        ContentResolver.setIsSyncable(account, authority, 1);
        ContentResolver.setSyncAutomatically(account, authority, true);
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        ComponentName configService = new ComponentName(app, "com.meltarix.davsync.test.AuthorityConfigService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(configService);
        shadowOf(app.getPackageManager()).addIntentFilterForService(configService, new IntentFilter("com.meltarix.action.AUTHORITY_CONFIG"));
        shadowOf(app).setComponentNameAndServiceForBindService(configService, new AuthorityConfigService.Stub() {
            @Override
            public ParcelableAuthorityConfig authorityConfig(String auth, Account acc) {
                return new ParcelableAuthorityConfig(new DavAuthorityConfig(auth, new String[0], URI.create(BASE), SCOPE));
            }
        });
        return account;
    }

    /** One sync run; it waits for the config service, which the main looper connects meanwhile. */
    public static SyncResult sync(SyncAdapter<?> adapter, Application app, Account account, String authority, Bundle extras) throws Exception {
        SyncResult result = new SyncResult();
        Thread thread = new Thread(() -> adapter.onPerformSync(account, extras, authority,
                app.getContentResolver().acquireContentProviderClient(authority), result));
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
        return result;
    }

    private DavTestServer() {
    }
}
