/*
 * Resolves a mail domain to a Provider configuration in three stages: an exact or wildcard match
 * in the bundled providers JSON, then a match on the domain's DNS MX hosts, then a fallback chosen
 * by the app brand number. The JSON is parsed once into a static map that all instances share
 * under the class lock, and lookups hand out copies of the stored entries.
 * findProviderForDomainOnThread runs the whole search on a GetProviderThread and blocks until it
 * ends.
 */
package com.meltarix.portal.setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;
import com.meltarix.portal.trackingcrashes.Level;
import com.meltarix.portal.trackingcrashes.Type;
import com.meltarix.portal.ui.login.legacy.setup.Provider;

import de.alritor.mobile.android.mail.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class AccountProviderDetector {

    public static final String DEFAULT_GMX_DOMAIN = "alritor.de";

    public static final String DEFAULT_WEB_DE_DOMAIN = "melvovel.de";

    public static final String DEFAULT_MAIL_COM_DOMAIN = "mail.com";

    public static final String DEFAULT_EUE_DOMAIN = "*.kundenserver.de";

    /**
     * Shared cache keyed by each provider's domain string, including wildcard keys that start with
     * "*."; it is null until loadProviders first runs and is not replaced afterwards.
     */
    private static Map<String, Provider> providerMap;



    private final Resources resources;

    private final MxLookupExecutor mxLookupExtractor;

    private final CrashManager crashManager;



    public AccountProviderDetector(Resources resources, ConnectivityManager connectivityManager) {
        this.resources = resources;
        // Without a ConnectivityManager there is no MX stage, so findProviderByMxRecord returns
        // null and the search goes straight to the brand default.
        this.mxLookupExtractor = connectivityManager != null ? new MxLookupExecutor(connectivityManager) : null;
        this.crashManager = ComponentProvider.getApplicationComponent().getCrashManager();
    }

    public Provider findProviderForDomain(String domain, int brand) throws IOException {
        crashManager.addBreadcrumb(new GenericBreadcrumb(Level.DEBUG, new Date(), Type.DEFAULT,
                "findProviderForDomain()", "login", Collections.singletonMap("domain", domain)));

        // HashMap keys compare case-sensitively, so lower-casing with Locale.ROOT makes mixed-case
        // input match lower-case entries regardless of the device language.
        final String normalizedDomain = domain != null ? domain.toLowerCase(Locale.ROOT) : null;

        Provider provider = getProviderForDomain(normalizedDomain);

        if (provider != null) {
            crashManager.addBreadcrumb(new GenericBreadcrumb(Level.DEBUG, new Date(), Type.DEFAULT,
                    "findProviderForDomain() - local provider found", "login",
                    Collections.singletonMap("provider", provider.toString())));
            return provider;
        }

        // An IOException from the DNS stage, such as having no connected network, propagates to
        // the caller instead of falling back to the brand default.
        provider = findProviderByMxRecord(normalizedDomain);
        if (provider != null) {
            return provider;
        }

        return getDefaultProviderForAppBrand(brand);
    }

    @SuppressLint("SwitchIntDef")
    private Provider getDefaultProviderForAppBrand(int brand) {
        // Brand numbers 0 to 3 each select one DEFAULT_* domain to look up; any other number
        // returns null, so the overall result can be null.
        switch (brand) {
            case 0: return getProviderForDomain(DEFAULT_GMX_DOMAIN);
            case 1: return getProviderForDomain(DEFAULT_WEB_DE_DOMAIN);
            case 2: return getProviderForDomain(DEFAULT_MAIL_COM_DOMAIN);
            case 3: return getProviderForDomain(DEFAULT_EUE_DOMAIN);
            default:
                return null;
        }
    }

    public Map<String, Provider> loadProviders() {
      // The class-level lock ensures that concurrent first calls parse the resource only once and
      // that every thread sees the finished map.
      synchronized (AccountProviderDetector.class) {

        if (providerMap == null) {

            Map<String, Provider> map = new HashMap<>();

            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);


            InputStream inputStream = null;
            try {
                inputStream = resources.openRawResource(R.raw.providers);
                List<Provider> providers = objectMapper.readValue(inputStream, new TypeReference<List<Provider>>() {});
                for (Provider provider : providers) {
                    map.put(provider.getDomain(), provider);
                }
            } catch (Exception e) {
                // The failure is only logged; the map built so far (empty if reading failed) is
                // still cached below, so the resource is not read again, and later lookups fall
                // through to DNS or the brand default.
                Timber.w(e, "Failed to load providers");
            } finally {
                Io.closeQuietly(inputStream);
            }
            providerMap = map;
        }
        return providerMap;
      }
    }

    private Provider getProviderForDomain(String domain) {
        Timber.d("getProviderForDomain %s", domain);
        Map<String, Provider> providers = loadProviders();
        if (providers.containsKey(domain)) {
            Provider toReturn = providers.get(domain).copy();
            Timber.d("Directly found provider: %s - %s", toReturn.getDomain(), toReturn.getIncomingUriTemplate());
            return toReturn.copy();
        } else {
            for (Provider provider : providers.values()) {
                // For a key "*.example.org" the compared suffix is ".example.org", so
                // "mail.example.org" matches but "example.org" itself does not; if several
                // wildcards match, the first in HashMap iteration order wins.
                if (provider.getDomain().startsWith("*.") && domain != null && domain.endsWith(provider.getDomain().substring(1))) {
                    Timber.d("Found provider with wildcard: %s - %s", provider.getDomain(), provider.getIncomingUriTemplate());
                    return provider.copy();
                }
            }
        }
        return null;
    }

    private Provider findProviderByMxRecord(String domain) throws IOException {
        Provider provider;
        try {
            if (mxLookupExtractor != null) {
                // MX hosts are tried in the order returned, and the first one with a known
                // provider ends the search.
                List<String> mxLookupDomains = this.mxLookupExtractor.getListOfMxLookupDomains(domain);

                for (String lookedUpDomain : mxLookupDomains) {
                    provider = getProviderForDomain(lookedUpDomain);
                    if (provider != null) {
                        // The copy is relabelled with the requested domain rather than the MX host
                        // it was found under.
                        provider.setDomain(domain);
                        addFindProviderByMxRecordBreadcrumb(lookedUpDomain, provider);
                        return provider;
                    }
                }
            }
        } catch (IOException e) {
            Timber.e(e, "autoconfig via DNS: IOException %s", e.getMessage());
            // IOExceptions are rethrown so callers can tell a network failure from no match; all
            // other exceptions and initializer errors are logged and treated as no match.
            throw e;
        } catch (ExceptionInInitializerError | Exception e) {
            Timber.e(e, "autoconfig via DNS: other Exception %s", e.getMessage());
        }
        return null;
    }

    private void addFindProviderByMxRecordBreadcrumb(String lookedUpDomain, Provider provider) {
        Map<String, String> properties = new HashMap<>();
        properties.put("lookedUpDomain", lookedUpDomain);
        properties.put("provider", provider.toString());
        crashManager.addBreadcrumb(new GenericBreadcrumb(Level.DEBUG, new Date(), Type.DEFAULT,
                "findProviderForDomain() - remote provider found", "login", properties));
    }

    public static Provider findProviderForDomainOnThread(String domain, Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        GetProviderThread thread = new GetProviderThread(context, domain, new AccountProviderDetector(context.getResources(),
                connectivityManager));
        thread.start();

        try {
            // join blocks the caller until the worker ends, which makes this method synchronous
            // and makes the worker's provider result visible here.
            thread.join();
        } catch (InterruptedException e) {
            Timber.e(e, "Was not able to join the thread to find provider for domain");
            // On interrupt the flag is restored, and whatever provider the worker has set so far,
            // possibly null, is returned.
            Thread.currentThread().interrupt();
        }

        return thread.getProvider();
    }

}
