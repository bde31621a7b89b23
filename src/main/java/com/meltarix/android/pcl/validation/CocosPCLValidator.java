/*
 * Decides whether a PCL Response may be used. It must not be expired, must have content for the
 * target's language, must be version V8 and must be ACTIVE. The current time and language come
 * from CocosPCLValidationTarget, and the timestamp and content lookup come from PCLResponseHelper.
 * A ParseException during the expiry check makes the response invalid.
 */
package com.meltarix.android.pcl.validation;

import com.meltarix.android.pcl.model.ActiveState;
import com.meltarix.android.pcl.model.PCLResponseHelper;
import com.meltarix.android.pcl.model.Response;
import com.meltarix.android.pcl.model.Version;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class CocosPCLValidator implements PCLValidator {

  public final List<Version> supportedPclVersions = Collections.singletonList(Version.V8);
  public final CocosPCLValidationTarget pclValidationTarget;
  public final PCLResponseHelper pclResponseHelper;

  public CocosPCLValidator(CocosPCLValidationTarget pclValidationTarget, PCLResponseHelper pclResponseHelper) {
    this.pclValidationTarget = pclValidationTarget;
    this.pclResponseHelper = pclResponseHelper;
  }

  @Override public boolean isValid(Response pclResponse) {
    try {
      // The checks run in this order and stop at the first false. The expiry parse therefore
      // happens first, and a parse failure is caught below and counted as invalid.
      return pclIsNotExpired(pclResponse)
          && contentIsAvailableForLanguage(pclResponse)
          && supportedPclVersions.contains(pclResponse.getVersion())
          && pclResponse.getActiveState() == ActiveState.ACTIVE;
    } catch (ParseException e) {
      Timber.i(e, "Could not parse PCL so it will be invalid");
      return false;
    }
  }

  public final boolean pclIsNotExpired(Response pclResponse) throws ParseException {
    final long validUntil = pclResponseHelper.getValidUntilAsTimeStamp(pclResponse);
    final long nowTimeStamp = pclValidationTarget.getCurrentTime();

    // Equal values still count as valid. Both sides are compared exactly as their sources return
    // them, with no unit conversion.
    return validUntil >= nowTimeStamp;
  }

  public final boolean contentIsAvailableForLanguage(Response pclResponse) {
    return pclResponseHelper.findContentForLanguage(
        pclResponse, pclValidationTarget.getLanguage()
    ) != null;
  }
}
