/*
 * Looks up a domain's MX records and returns their target host names without the trailing dot. A
 * lookup first requires an active, connected network and converts the domain to its ASCII punycode
 * form. It then queries the network's own DNS servers followed by two fixed fallback resolvers,
 * combined in one ExtendedResolver. Network and timeout errors surface as IOException, while other
 * lookup failures give an empty list.
 */
package com.meltarix.portal.setup;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.IDN;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.MXRecord;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.Type;

import timber.log.Timber;

/**
 * Executes MX lookups using the DNS servers of the active network-connection
 * plus public fallback resolvers.
 */
public class MxLookupExecutor {

    private static final String LOOKUP_NETWORK_ERROR_STRING = "network error";

    private static final String LOOKUP_TIMED_OUT_ERROR_STRING = "timed out";

    private ConnectivityManager connectivityManager;

    public MxLookupExecutor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Queries the DNS for MX records of the provided domain and returns the
     * domains pointed at.
     *
     * @return A list with MX-Lookup-Domains or empty when no MX records
     * were found.
     */
    public List<String> getListOfMxLookupDomains(String domain) throws IOException {
        // Without a connected network no query is sent, and the IOException makes
        // AccountProviderDetector propagate the failure rather than fall back to the brand
        // default.
        if (!isNetworkConnected()) {
            throw new IOException("No internet connection!");
        }

        List<String> mxLookupDomains = new ArrayList<>();
        final Record[] mxRecords = retrieveMxRecords(domain);
        // A lookup that found nothing, or failed without a network or timeout error, returns null
        // records, which gives an empty list.
        if (mxRecords != null) {
            for (Record mxRecord : mxRecords) {
                mxLookupDomains.add(extractMxTarget((MXRecord) mxRecord));
            }
        }
        return mxLookupDomains;
    }

    private String extractMxTarget(MXRecord mxRecord) {
        String mxLookupDomain = mxRecord.getTarget().toString();
        // Cut off the trailing period (.) of the absolute name
        if (mxLookupDomain.endsWith(".")) {
            mxLookupDomain = mxLookupDomain.substring(0, mxLookupDomain.length() - 1);
        }

        return mxLookupDomain;
    }

    private boolean isNetworkConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private Record[] retrieveMxRecords(String domain) throws IOException {
        Timber.d("Looking up MX records of domain %s", domain);

        // IDN.toASCII turns internationalised labels into the ASCII form that DNS expects; plain
        // ASCII domains pass through unchanged.
        String punyCode = IDN.toASCII(domain);
        Lookup lookup = new Lookup(punyCode, Type.MX);
        lookup.setResolver(createExtendedResolver());

        return doLookup(lookup);
    }

    private Resolver createExtendedResolver() throws UnknownHostException {
        LinkProperties linkProperties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());

        List<String> resolvers = new ArrayList<>();
        // The active network's DNS servers are listed first, ahead of the fallback addresses
        // appended below.
        for (InetAddress inetAddress : linkProperties.getDnsServers()) {
            resolvers.add(inetAddress.getHostName());
        }

        resolvers.add("1.1.1.1"); // cloudflare
        resolvers.add("1.0.0.1"); // cloudflare alternative
        Timber.d("Using " + resolvers + " to resolve");

        return new ExtendedResolver(resolvers.toArray(new String[0]));
    }

    private Record[] doLookup(Lookup lookup) throws IOException {
        Record[] lookupRecords = null;
        try {
            lookupRecords = lookup.run();
            // Lookup reports failures through its error string rather than by throwing; only these
            // two texts become an IOException, and any other error leaves the records as run()
            // returned them.
            if (LOOKUP_NETWORK_ERROR_STRING.equals(lookup.getErrorString()) || LOOKUP_TIMED_OUT_ERROR_STRING.equals(lookup.getErrorString())) {
                throw new IOException("Network error on mx record lookup " + lookup.getErrorString());
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            Timber.d(e, "Lookup failed with exception: %s", e.getMessage());
        }
        return lookupRecords;
    }
}
