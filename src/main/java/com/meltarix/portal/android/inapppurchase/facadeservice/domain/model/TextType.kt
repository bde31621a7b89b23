/*
 * Separates plain text from markdown text. Product gives MARKDOWN only to its legal text.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

enum class TextType {
    SIMPLE, MARKDOWN
}
