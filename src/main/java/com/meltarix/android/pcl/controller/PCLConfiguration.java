/*
 * Declares four settings as getters: an endpoint URL, a custom validator, a validation target and
 * a database name.
 */
package com.meltarix.android.pcl.controller;

import com.meltarix.android.pcl.validation.CustomValidator;
import com.meltarix.android.pcl.validation.PCLValidationTarget;

public interface PCLConfiguration {

    String getPCLEndpointUrl();

    CustomValidator getCustomValidator();

    PCLValidationTarget getPCLValidationTarget();

    String getPclDatabaseName();

}
