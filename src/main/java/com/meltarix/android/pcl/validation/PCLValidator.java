/*
 * Single-method check of whether a PCL Response is acceptable.
 */
package com.meltarix.android.pcl.validation;

import com.meltarix.android.pcl.model.Response;

public interface PCLValidator {

  boolean isValid(Response pclResponse);
}
