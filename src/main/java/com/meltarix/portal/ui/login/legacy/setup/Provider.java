package com.meltarix.portal.ui.login.legacy.setup;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * POJO to hold the setup data of a provider.
 *
 */
public class Provider {
    /**
     * The domain name of the E-Mail provider.
     */
    private String domain;
    /**
     * Stays null when the JSON has no "euebrand" entry; copy() and toString() pass the null
     * through unchanged.
     */
    @JsonProperty("euebrand")
    private String euebrand;
    /**
     * Holder for all data needed to set up the incoming data e.g. IMAP data.
     */
    @JsonProperty("incoming")
    private final Incoming incoming = new Incoming();
    /**
     * Holder for all data needed to set up the outgoing data e.g. SMTP data.
     */
    @JsonProperty("outgoing")
    private final Outgoing outgoing = new Outgoing();

    /**
     * Getter for the domain name.
     *
     * @return the domain name of the provider.
     */
    public String getDomain() {
        return domain;
    }

    public void setDomain(final String domain) {
        this.domain = domain;
    }

    /**
     * Getter for the incoming mail uri template.
     * 
     * @return the incoming mail uri wrapped in a {@link URI} instance.
     */
    public URI getIncomingUriTemplate() {
        // Returns null until a template has been set or deserialized.
        return incoming.getIncomingUriTemplate();
    }

    /**
     * Parses the string into a URI here, so a malformed template fails at setup time with
     * URISyntaxException instead of later when the URI is used.
     */
    public void setIncomingUriTemplate(final String url) throws URISyntaxException {
        incoming.setIncomingUriTemplate(new URI(url));
    }

    /**
     * The parameter carries the outgoing template despite its name; it is stored in outgoing, not
     * incoming.
     */
    public void setOutgoingUriTemplate(final String incomingUriTemplate) throws URISyntaxException {
        outgoing.setOutgoingUriTemplate(new URI(incomingUriTemplate));
    }

    /**
     * Getter for the 'euebrand' value.
     *
     * @return the 'euebrand' value of the provider, can be <code>null</code> in case it is not defined.
     */
    public String getEuebrand() {
        return euebrand;
    }

    public void setEuebrand(final String euebrand) {
        this.euebrand = euebrand;
    }

    /**
     * Copy this object into a new one.
     * 
     * @return a copy of this object.
     */
    public Provider copy() {
        // Builds a new holder graph and copies each field, so the copy's Incoming and Outgoing are
        // separate objects; the URI and String values themselves are shared, which is harmless
        // since both types are immutable.
        final Provider copy = new Provider();
        copy.setDomain(domain);
        // Copies through the nested holders directly because Provider exposes no URI-typed
        // setters; going through setIncomingUriTemplate(String) would re-parse the URI and could
        // throw URISyntaxException.
        copy.incoming.setIncomingUriTemplate(incoming.getIncomingUriTemplate());
        copy.incoming.setIncomingUsernameTemplate(incoming.getIncomingUsernameTemplate());
        copy.outgoing.setOutgoingUriTemplate(outgoing.getOutgoingUriTemplate());
        copy.outgoing.setOutgoingUsernameTemplate(outgoing.getOutgoingUsernameTemplate());
        copy.setEuebrand(euebrand);
        return copy;
    }

    @Override
    public String toString() {
        return "Provider{" + "domain='" + domain + '\'' + ", incoming=" + incoming + ", outgoing=" + outgoing
                + ", euebrand='" + euebrand + '\'' + '}';
    }

    /**
     * Holder for all data needed to set up the outgoing data e.g. SMTP data.
     */
    public static class Outgoing {
        /**
         * The URI template of the server used to send out emails.
         */
        @JsonProperty("uri")
        private URI outgoingUriTemplate;
        /**
         * Template used for the outgoing username.
         */
        @JsonProperty("username")
        private String outgoingUsernameTemplate;

        /**
         * Getter for outgoingUriTemplate.
         *
         * @return the outgoingUriTemplate a {@link URI} instance representing the outgoing Uri.
         */
        public URI getOutgoingUriTemplate() {
            return outgoingUriTemplate;
        }

        public void setOutgoingUriTemplate(final URI outgoingUriTemplate) {
            this.outgoingUriTemplate = outgoingUriTemplate;
        }

        /**
         * Getter for the outgoing user name template.
         *
         * @return the template for the outgoing user name.
         */
        public String getOutgoingUsernameTemplate() {
            return outgoingUsernameTemplate;
        }

        public void setOutgoingUsernameTemplate(final String outgoingUsernameTemplate) {
            this.outgoingUsernameTemplate = outgoingUsernameTemplate;
        }

        @Override
        public String toString() {
            return "Outgoing{" + "outgoingUriTemplate=" + outgoingUriTemplate + ", outgoingUsernameTemplate='"
                    + outgoingUsernameTemplate + '\'' + '}';
        }
    }

    /**
     * Holder for all data needed to set up the incoming data e.g. IMAP data.
     */
    public static class Incoming {
        /**
         * The URI template of the server used to receive emails.
         */
        @JsonProperty("uri")
        private URI incomingUriTemplate;
        /**
         * Template used for the incoming username.
         */
        @JsonProperty("username")
        private String incomingUsernameTemplate;

        /**
         * Getter for the incoming user name template.
         *
         * @return the template for the incoming user name.
         */
        public String getIncomingUsernameTemplate() {
            return incomingUsernameTemplate;
        }

        public void setIncomingUsernameTemplate(final String incomingUsernameTemplate) {
            this.incomingUsernameTemplate = incomingUsernameTemplate;
        }

        /**
         * Getter for the incoming mail uri template.
         *
         * @return the incoming mail uri wrapped in a {@link URI} instance.
         */
        public URI getIncomingUriTemplate() {
            return incomingUriTemplate;
        }

        public void setIncomingUriTemplate(final URI incomingUriTemplate) {
            this.incomingUriTemplate = incomingUriTemplate;
        }

        @Override
        public String toString() {
            return "Incoming{" + "incomingUriTemplate=" + incomingUriTemplate + ", incomingUsernameTemplate='"
                    + incomingUsernameTemplate + '\'' + '}';
        }
    }
}
