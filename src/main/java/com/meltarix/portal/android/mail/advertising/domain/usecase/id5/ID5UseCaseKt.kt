@file:JvmName("ID5UseCaseKt")

package com.meltarix.portal.android.mail.advertising.domain.usecase.id5

/** ID5 partner ID */
const val ID5_PARTNER_ID = 1511
