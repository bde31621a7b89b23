package com.meltarix.portal.mobilemessenger.data

/**
 * A RealEmotion entity
 *
 * @property id local database id
 * @property realEmotionId global id of emotion
 * @property version version of emotion
 * @property previewUrl preview url of emotion
 * @property bgUrl background url of emotion
 * @property fgUrl foreground url of emotion
 * @property textColor text color for caption
 * @property shadowColor shadow color for caption
 * @property fgOpacity opacity of foreground layer
 * @property previewFile local preview file
 * @property backgroundColor background color
 */
data class RealEmotion(

    /** local database id */
    var id: Long? = null,

    /** global id of emotion */
    var realEmotionId: String? = null,

    /** version of emotion */
    var version: Int = -1,

    /** preview url of emotion */
    var previewUrl: String? = null,

    /** background url of emotion */
    var bgUrl: String? = null,

    /** foreground url of emotion */
    var fgUrl: String? = null,

    /** text color for caption */
    var textColor: String? = null,

    /** shadow color for caption */
    var shadowColor: String? = null,

    /** opacity of foreground layer */
    var fgOpacity: Float = 0.0F,

    /** local preview file */
    var previewFile: String? = null,

    /** background color */
    var backgroundColor: String? = null

) {

    /**
     * Builds an emotion with only the local id set; version stays -1 and fgOpacity 0.0 until real
     * values are assigned. Plain fields need no custom equals here because no field is an array.
     */
    constructor(idNew: Long) : this(id = idNew)
}
