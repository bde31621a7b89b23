package com.meltarix.portal.k9ui.activity;

/**
 * Activity to compose a new message.
 */
public class GmxMailComposeActivity extends MailComposeActivity {
    public GmxMailComposeActivity(){
        super();
    }
}
