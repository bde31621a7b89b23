package de.peltezo.lib.model;

/**
 * Responsible for wrapping the Sample related information summary.
 */

public class Sample {

    /**
     * The identifier starts as an empty string so callers never read a null before it is set.
     */
    private String _sampleIdentifier = "";
    /**
     * The active flag can be set, but there is no getter in this class.
     */
    private boolean _isActive;
    /**
     * Null until setSampleConfiguration is called, so callers must check for null.
     */
    private SampleConfiguration _sampleConfiguration;

    /**
     * Constructor
     * Use create to get an initialized model object
     */
    private Sample() {
    }

    /**
     * Static constructor.
     *
     * @return {@link Sample} -
     */
    public static Sample create() {

        //init
        Sample sample = new Sample();

        //return
        return sample;
    }

    public String getSampleIdentifier() {
        return _sampleIdentifier;
    }

    public void setSampleIdentifier(final String identifier) {
        this._sampleIdentifier = identifier;
    }

    public void setIsActive(final boolean isActive) {
        this._isActive = isActive;
    }

    public SampleConfiguration getSampleConfiguration() {
        return _sampleConfiguration;
    }

    public void setSampleConfiguration(final SampleConfiguration sampleConfiguration) {
        this._sampleConfiguration = sampleConfiguration;
    }
}
