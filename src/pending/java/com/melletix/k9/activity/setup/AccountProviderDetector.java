/*
 * Maps an email domain to a Provider entry: first from a bundled JSON list of providers, cached
 * once per process, and otherwise by looking up the domain's MX records and matching each mail
 * host against the same list. findProviderForDomain chains getProviderForDomain, retrieveMxRecords
 * and doLookup, and network failures come back out as IOException. findProviderForDomainOnThread
 * runs that chain on a worker thread and blocks until it ends. fixAccountBrand uses the result to
 * reset an account's brand and return its incoming server URI.
 */
package com.melletix.k9.activity.setup;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melletix.k9.Account;
import com.melletix.k9.R;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.tracking.TrackerSingleton;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.MXRecord;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

import timber.log.Timber;

public class AccountProviderDetector {

    /**
     * Lazily filled cache keyed by provider domain; written only inside the synchronized
     * loadProviders and never cleared afterwards.
     */
    private static Map<String, Provider> providerMap;

    /**
     * Compared with Lookup.getErrorString() in doLookup to tell an unreachable or slow DNS server
     * apart from a domain that has no records.
     */
    private static final String LOOKUP_NETWORK_ERROR_STRING = "network error";
    private static final String LOOKUP_TIMED_OUT_ERROR_STRING = "timed out";

    private AccountProviderDetector(){}

    private static final String FALLBACK_RESOLVER = "8.8.8.8";


    /**
     * Synchronized so that concurrent first calls parse the resource once. If parsing fails,
     * whatever entries were added before the failure (possibly none) are cached and there is no
     * retry. Duplicate domains keep the last entry in the list.
     */
    public static synchronized Map<String, Provider> loadProviders(final Context context) {
        if (providerMap == null) {
            Map<String, Provider> providers = new HashMap<>();
            ObjectMapper mapper = new ObjectMapper();
            // Lets the JSON carry fields that Provider does not declare without failing the whole
            // load.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                final InputStream src = context.getResources().openRawResource(R.raw.providers);
                final List<Provider> stuff = mapper.readValue(src, new TypeReference<List<Provider>>() {});
                for (Provider provider : stuff) {
                    providers.put(provider.getDomain(), provider);
                }
            } catch (Exception e) {
                Timber.w(e, "Failed to load providers");
            }
            providerMap = providers;
        }
        return providerMap;

    }

    public static Provider getProviderForDomain(Context context, String providerDomain) {
        Provider returnProvider;
        final Map<String, Provider> providerMap = loadProviders(context);

        if (providerMap.containsKey(providerDomain)) {
            // Copies the entry because callers may change the result (findProviderForDomain calls
            // setDomain), and that must not alter the cached entry.
            returnProvider = providerMap.get(providerDomain).copy();
            Timber.d(returnProvider.getDomain() + " - " + returnProvider.getIncomingUriTemplate());

            return returnProvider;
        } else {
            // wildcard entries ("*.example") match any subdomain
            for (Provider providerTmp : providerMap.values()) {
                // Only entries starting with "*." are wildcards; the leading "*" is stripped and
                // the rest, dot included, is matched as a suffix, so "*.example" gives
                // ".example", which matches "a.example" but not "myexample".
                if (providerTmp.getDomain().startsWith("*.")) {
                    // If several wildcard entries match, HashMap iteration order decides which one
                    // is returned.
                    if (providerDomain.endsWith(providerTmp.getDomain().substring(1))) {
                        Timber.d(providerTmp.getDomain() + " - " + providerTmp.getIncomingUriTemplate());
                        return providerTmp.copy();
                    }
                }
            }
            return null;
        }
    }

    /**
     * Runs the lookup on a new thread and blocks until it finishes. If the wait is interrupted,
     * the interrupt flag is restored and null is returned.
     */
    public static Provider findProviderForDomainOnThread(final String domain, final Context context) {
        GetProviderThread getProviderThread = new GetProviderThread(context, domain);
        getProviderThread.start();
        try {
            getProviderThread.join();
        } catch (InterruptedException e) {
            Timber.e(e, "Was not able to join the thread to find provider for domain");
            Thread.currentThread().interrupt();
            return null;
        }

        return getProviderThread.getProvider();
    }


    /**
     * Returns null when neither the list nor any MX host matches. Throws IOException only when DNS
     * could not be reached, so callers can tell "offline" from "unknown domain".
     */
    public static Provider findProviderForDomain(final String domain, Context context) throws IOException {

        Provider returnProvider = getProviderForDomain(context, domain);

        if (returnProvider == null) {
            //
            //	if no provider found, try to query MX-Record
            //
            try {
                final Record[] mxRecords = retrieveMxRecords(domain);
                if (mxRecords == null) {
                    Timber.i("autoconfig via DNS: no MX-record received for " + domain);
                } else {
                    for (final Record mxRecord : mxRecords) {
                        // The lookup asked for Type.MX, so each returned record is treated as an
                        // MXRecord.
                        final MXRecord mx = (MXRecord) mxRecord;
                        Timber.d("autoconfig via DNS: Host \"" + mx.getTarget() + "\" for domain \"" + domain + "\" has preference " + mx.getPriority());
                        String mxDomain = mx.getTarget().toString();
                        //
                        //	remove last char if it is a "."
                        //
                        if (mxDomain.endsWith(".")) {
                            // DNS names are absolute and end with a dot, e.g. "mx1.example."
                            // becomes "mx1.example" so it can match a key in the list.
                            mxDomain = mxDomain.substring(0, mxDomain.length() - 1);
                        }
                        //
                        //	get provider for hostname of mailserver
                        //	if found, replace domain with domain from email address
                        //
                        returnProvider = getProviderForDomain(context, mxDomain);

                        if (returnProvider != null) {
                            // The entry matched the mail host, but the account belongs to the
                            // address domain, so the copy takes that domain instead.
                            returnProvider.setDomain(domain);
                            return returnProvider;
                        }

                        Timber.d("autoconfig via DNS: unknown, testing providers.xml");
                    }
                }
            } catch (final TextParseException e) {
                // Caught ahead of the IOException branch, so a malformed domain name ends with
                // null rather than an exception.
                Timber.e(e, "autoconfig via DNS: TextParseException " + e.getMessage());
            } catch (final IOException e) {
                Timber.e(e, "autoconfig via DNS: IOException " + e.getMessage());
                // Rethrown so a network failure reaches fixAccountBrand and the worker thread
                // instead of looking like an unknown domain.
                throw e;
            } catch (final Exception e) {
                Timber.e(e, "autoconfig via DNS: other Exception " + e.getMessage());
            } catch (final ExceptionInInitializerError e) {
                Timber.e(e, "autoconfig via DNS: other Error " + e.getMessage());
            }
        }

        return returnProvider;
    }


    /**
     * The fallback is tried only when the default resolver returned no records without a network
     * error, because doLookup's IOException leaves this method before the retry.
     */
    private static Record[] retrieveMxRecords(final String domain) throws IOException {
        Timber.d("Looking up MX records of domain " + domain + " (Default resolver)");
        Lookup lookup = new Lookup(domain, Type.MX);

        Record[] mxRecords = doLookup(lookup);
        if (mxRecords == null) {
            // Retry with a fixed public resolver if the default one returned nothing
            lookup.setResolver(new SimpleResolver(FALLBACK_RESOLVER));
            mxRecords = doLookup(lookup);
        }
        return mxRecords;
    }

    /**
     * Returns null when Lookup.run() finds nothing or fails with a non-IO exception, which is
     * logged and dropped.
     */
    private static Record[] doLookup(Lookup lookup) throws IOException {
        Record[] mxRecords = null;
        try {
            mxRecords = lookup.run();
            if (LOOKUP_NETWORK_ERROR_STRING.equals(lookup.getErrorString()) ||
                LOOKUP_TIMED_OUT_ERROR_STRING.equals(lookup.getErrorString())) {
                // Network error - no dns server could be reached
                throw new IOException("Network error on mx record lookup");
            }
        } catch (IOException e) {
            // Passed through here so that the general Exception clause below cannot swallow the
            // network-error signal.
            throw e;
        } catch (Exception e) {
            Timber.d(e, "Lookup failed with exception: "+ e.getMessage());
        }

        return mxRecords;
    }

    /**
     * Throws IOException both for DNS failure and for an unknown domain, so the account keeps its
     * old brand in either case.
     */
    public static URI fixAccountBrand(Account account) throws IOException {
        String oldBrand = account.getEuebrand();
        // parts[1] is the text after the first '@'. An address without '@' has no such element.
        String[] parts = account.getEmail().split("@");
        Provider fixProvider = AccountProviderDetector.findProviderForDomain(
                parts[1], ComponentProvider.getApplicationComponent().getApplicationContext());
        if(fixProvider == null) {
            throw new IOException("Could not get provider for account maybe offline?");
        }

        final URI newProviderURI = fixProvider.getIncomingUriTemplate();
        account.setEuebrand(fixProvider.getEuebrand());

        // Tracked only when a previous brand existed and changed, e.g. "oldbrand=a&newbrand=b". A
        // first assignment from null is not reported.
        if (oldBrand != null && !oldBrand.equals(fixProvider.getEuebrand())) {
            TrackerSingleton.getTrackerInstance().callEnhancedTracker(null, account, TrackerSection.FIX_ACCOUNT_BRAND,
                    "oldbrand="+oldBrand+"&newbrand="+fixProvider.getEuebrand());
        }

        return newProviderURI;
    }


    /**
     * Holds the result in a field that the caller reads after join(), which makes the worker's
     * write visible to the caller.
     */
    protected static class GetProviderThread extends Thread {
        protected Context context;
        private final String domain;
        private Provider provider;

        public GetProviderThread(final Context context, final String domain) {
            super();
            this.context = context;
            this.domain = domain;
        }

        @Override
        public void run() {
            if (domain != null) {
                try {
                    // An IOException is only logged, so the caller sees null for offline and
                    // unknown domains alike.
                    provider = findProviderForDomain(domain, context);
                } catch (final IOException e) {
                    Timber.e(e, "Failed!");
                }
            }

            // Drops the Context reference once the lookup is done, so the finished thread object
            // does not keep it reachable.
            context = null;
        }

        public Provider getProvider() {
            return provider;
        }
    }
}
