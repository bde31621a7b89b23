/*
 * Source-only annotation marking a string as a fragment key; it declares one key constant.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FragmentKey {

    String IMAGE_DETAIL = "image_detail_fragment";

}
