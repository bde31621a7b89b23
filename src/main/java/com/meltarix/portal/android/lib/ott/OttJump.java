package com.meltarix.portal.android.lib.ott;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.meltarix.portal.android.lib.string.StringUtils;

/**
 * Class to store all the data needed to create a one time token(OTT) jump. The OTT jump is created
 * by combining a base64 encoded target url (with the placeholder for the OTT), a service ID and a
 * OAuth {@link org.dmfs.oauth2.client.OAuth2Scope}.
 *
 * <p>A valid JumpURL has following format:
 * "ottjump://&lt;host&gt;?targetUrl=base64encoded(url)&serviceID=mail&scope=mail_webapp".
 */
public class OttJump implements Parcelable {

    public static final String SCHEME_OTTJUMP = "ottjump";
    private static final String PARAMETER_TARGET_URL = "targetUrl";
    private static final String PARAMETER_SCOPE = "scope";
    private static final String PARAMETER_SERVICE_ID = "serviceID";
    private static final String JUMP_URL_QUERY_PARAM_OTT = "ott";
    private static final String JUMP_URL_QUERY_PARAM_SPFGOTO = "spfgoto";
    private final String jumpUrl;
    private final String serviceId;
    private final String scope;
    private final String campaign;
    private final String variant;

    /**
     * Placeholder in base64 encoded target url.
     */
    public static final String OTT_PLACEHOLDER = "<OTT>";
    public static final Parcelable.Creator<OttJump> CREATOR = new Parcelable.Creator<OttJump>() {
        public OttJump createFromParcel(Parcel in) {
            return new OttJump(in);
        }

        public OttJump[] newArray(int size) {
            return new OttJump[size];
        }
    };

    /**
     * Constructs the OttJump from given jumpUrl with empty campaign and variant.
     *
     * @param jumpUrl valid spec is described in class documentation.
     * @throws RuntimeException if the mandatory ottInfo is not set.
     */
    public OttJump(String jumpUrl) {
        this(jumpUrl, null, null);
    }

    /**
     * Constructs the OttJump from given jumpUrl
     *
     * @param jumpUrl  valid spec is described in class documentation.
     * @param campaign campaign to use for the ottJump
     * @param variant  variant to use for the ottJump
     * @throws RuntimeException if the mandatory ottInfo is not set.
     */
    public OttJump(String jumpUrl, String campaign, String variant) {
        Uri tmp = Uri.parse(jumpUrl);
        if (SCHEME_OTTJUMP.equals(tmp.getScheme())) {
            String targetUrlBase64Encoded = tmp.getQueryParameter(PARAMETER_TARGET_URL);
            String serviceIdParameter = tmp.getQueryParameter(PARAMETER_SERVICE_ID);
            String scopeParameter = tmp.getQueryParameter(PARAMETER_SCOPE);

            if (targetUrlBase64Encoded != null
                    && serviceIdParameter != null
                    && scopeParameter != null) {
                String targetUrl = new String(Base64.decode(targetUrlBase64Encoded, Base64.URL_SAFE));

                if (targetUrl.contains(OTT_PLACEHOLDER)) {
                    this.jumpUrl = targetUrl;
                    this.serviceId = serviceIdParameter;
                    this.scope = scopeParameter;
                    this.campaign = campaign;
                    this.variant = variant;
                    return;
                }
            }
        }
        throw new RuntimeException("Given jumpurl " + jumpUrl + " is not valid for ott jump.");
    }

    /**
     * Creates the jump url from the stored target url, keeping its "ott" parameter and appending
     * campaign, variant and mobile parameters.
     *
     * @return The jump URL as typical String.
     */
    public String createJumpUrl() {
        return createEnrichedTargetUrl(Uri.parse(jumpUrl));
    }

    /**
     * Appends campaign, variant and mobile parameters to the jump link, inside the "spfgoto"
     * parameter if present.
     *
     * @param tmp the URI to work with.
     * @return the extended jump URL.
     */
    private String createEnrichedTargetUrl(Uri tmp) {
        Uri.Builder builder = createJumpUriBuilder(tmp);

        if (tmp.getQueryParameter(JUMP_URL_QUERY_PARAM_SPFGOTO) != null) {
            String spfgoto = tmp.getQueryParameter(JUMP_URL_QUERY_PARAM_SPFGOTO);
            spfgoto = appendCampaignAndVariant(campaign, variant, spfgoto);
            builder.appendQueryParameter(JUMP_URL_QUERY_PARAM_SPFGOTO, spfgoto);
            return builder.build().toString();
        } else {
            String uri = tmp.toString();
            return appendCampaignAndVariant(campaign, variant, uri);
        }
    }

    private Uri.Builder createJumpUriBuilder(Uri tmp) {
        Uri.Builder builder = new Uri.Builder();
        builder.path(tmp.getPath());
        builder.scheme(tmp.getScheme());
        builder.authority(tmp.getAuthority());
        //encodedQuery is required to keep the <OTT> placeholder unencoded
        builder.encodedQuery(JUMP_URL_QUERY_PARAM_OTT + "=" + tmp.getQueryParameter(OttJump.JUMP_URL_QUERY_PARAM_OTT));
        return builder;
    }

    private String appendCampaignAndVariant(String campaign, String variant, String uri) {
        String enriched = uri;
        if (!StringUtils.isEmpty(campaign)) {
            enriched += "&campaign=" + campaign;
        }
        if (!StringUtils.isEmpty(variant)) {
            enriched += "&variant=" + variant;
        }
        enriched += "&mobile=true";
        return enriched;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getScope() {
        return scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(jumpUrl);
        out.writeString(serviceId);
        out.writeString(scope);
        out.writeString(campaign);
        out.writeString(variant);
    }

    public OttJump(Parcel in) {
        jumpUrl = in.readString();
        serviceId = in.readString();
        scope = in.readString();
        campaign = in.readString();
        variant = in.readString();
    }
}
