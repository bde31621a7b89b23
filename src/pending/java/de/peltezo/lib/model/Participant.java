package de.peltezo.lib.model;

/**
 * Responsible for wrapping all relevant infosummary of an individual participant.
 */

public class Participant {

    /**
     * An identifier is set, a test end time and a sample, but only the sample can be read back
     * here.
     */
    private String participantIdentifier;
    /**
     * Holds the raw value as given; no unit is applied here.
     */
    private long testerUntil;
    private Sample sample;

    /**
     * Constructor - set defaults
     */
    private Participant() {
        // Starts with an empty identifier rather than null.
        participantIdentifier = "";
    }

    /**
     * Static constructor.
     *
     * @return {@link de.peltezo.lib.model.Participant}
     */
    public static Participant create() {

        //init
        Participant participant = new Participant();

        //return
        return participant;
    }

    // GETTER AND SETTER

    public void setParticipantIdentifier(final String identifier) {
        this.participantIdentifier = identifier;
    }

    public void setTesterUntil(final long testerUntil) {
        this.testerUntil = testerUntil;
    }

    public Sample getSample() {
        return sample;
    }

    public void setSample(final Sample sample) {
        this.sample = sample;
    }

}
