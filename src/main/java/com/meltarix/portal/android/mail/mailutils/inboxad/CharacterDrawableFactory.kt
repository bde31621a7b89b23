package com.meltarix.portal.android.mail.mailutils.inboxad

import android.graphics.drawable.Drawable

/**
 * Builds letter avatars and the colors that go with them.
 */
interface CharacterDrawableFactory {

    /**
     * Generates a drawable for the given [text] character using specified [backgroundColor] for background and [textColor] for text decor.
     * Currently the drawable has no specified dimensions, but user should use reasonable view width and hight.
     */
    fun generateCharacterDrawable(text: String?, backgroundColor: Int, textColor: Int): Drawable =
        generateCharacterDrawable(text, backgroundColor, textColor, size = -1)

    /**
     * Generates a drawable for the given [text] character using specified [backgroundColor] for background and [textColor] for text decor.
     * [size] will override view width and hight.
     */
    fun generateCharacterDrawable(text: String?, backgroundColor: Int, textColor: Int, size: Int): Drawable

    /**
     * Returns the color associated with a given [text].
     * This is useful for cases where you want to use the color, but don't want to generate a drawable.
     */
    fun generateContactColor(text: String?): Int

    /**
     * Returns the color needed to optimize readability over [generateContactColor].
     * This is useful for cases where you want to use drawables in ui items at the same time,
     * but don't want provide individual colors for background circle and text decorator,
     * while also making sure the contact icon is clearly and beautifully seen.
     */
    fun generateOnContactColor(): Int
}
