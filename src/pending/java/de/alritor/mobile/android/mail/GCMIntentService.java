/*
 * Puts GenericGCMIntentService under the mail app's package, adding no behavior of its own.
 */
package de.alritor.mobile.android.mail;

import com.meltarix.portal.k9ui.service.GenericGCMIntentService;

public class GCMIntentService extends GenericGCMIntentService {

}
