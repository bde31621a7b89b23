/*
 * Test application that adds nothing to TestMailApplication and keeps all of its behaviour.
 */
package com.meltarix.portal.k9ui;

import com.melletix.k9.TestMailApplication;

public class TestGmxMailApplication extends TestMailApplication
{
}
