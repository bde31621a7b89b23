/*
 * Application subclass that plugs this app's pieces into MailApplication. Each
 * getAttachmentProvider() call returns a new TokenBasedAttachmentProvider, and
 * createModulesManager() supplies the portal ModulesManager.
 */
package com.meltarix.portal.k9ui;

import com.melletix.k9.MailApplication;
import com.melletix.k9.modules.ModulesManagerInterface;
import com.meltarix.portal.modules.ModulesManager;

import de.alritor.mobile.android.mail.provider.TokenBasedAttachmentProvider;

public class GmxMailApplication extends MailApplication
{
	@Override
	public TokenBasedAttachmentProvider getAttachmentProvider()
	{
		return new TokenBasedAttachmentProvider();
	}

	@Override
	protected ModulesManagerInterface createModulesManager()
	{
        return new ModulesManager();
	}
}
