/*
 * Provides a formatting toolbar for a rich-text editor, inflating its buttons on construction but
 * wiring them only once setEditor supplies the editor. Each click sends a command to the editor
 * and updates the button's selected state: style buttons toggle, bullet and number buttons exclude
 * each other, and the alignment buttons act as a single-choice group. The editor's decoration
 * callback later resyncs the mapped buttons with the formatting at the cursor.
 */
package com.meltarix.portal.android.mail.compose.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.meltarix.portal.android.mail.compose.R
import jp.wasabeef.richeditor.RichEditor

class RichTextEditingPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    /**
     * Lets the selection of one alignment button clear the other two.
     */
    private val alignmentGroup = mutableListOf<ImageButton>()
    /**
     * Maps each tracked decoration type to its button; bullet and number buttons are not in it.
     */
    private val mapFormatTypeImageButton = mutableMapOf<RichEditor.Type, ImageButton>()

    /**
     * Assigned in setEditor before initUI attaches any click listener that reads it.
     */
    private lateinit var editor: RichEditor

    /**
     * Runs the editor command, then flips the flag, so a selected bold button shows unselected
     * after one tap.
     */
    private fun ImageButton.onClickTextFormat(function: () -> Unit) {
        function.invoke()
        this.isSelected = !this.isSelected
    }

    private fun initUI() {
        findViewById<ImageButton>(R.id.action_bold).also {
            mapFormatTypeImageButton[RichEditor.Type.BOLD] = it
        }
            .setOnClickListener { (it as ImageButton).onClickTextFormat { editor.setBold() } }
        findViewById<ImageButton>(R.id.action_italic).also {
            mapFormatTypeImageButton[RichEditor.Type.ITALIC] = it
        }
            .setOnClickListener { (it as ImageButton).onClickTextFormat { editor.setItalic() } }
        findViewById<ImageButton>(R.id.action_underline).also {
            mapFormatTypeImageButton[RichEditor.Type.UNDERLINE] = it
        }
            .setOnClickListener { (it as ImageButton).onClickTextFormat { editor.setUnderline() } }
        // Unselects every mapped style and alignment button, but leaves the bullet and number
        // buttons as they are.
        findViewById<ImageButton>(R.id.action_clear_format)
            .setOnClickListener {
                editor.removeFormat()
                mapFormatTypeImageButton.values.forEach {
                    it.isSelected = false
                }
                mapFormatTypeImageButton[RichEditor.Type.JUSTIFYLEFT]?.isSelected = false
            }
        findViewById<ImageButton>(R.id.action_insert_bullets)
            .setOnClickListener {
                editor.setBullets()
                // Keeps at most one of bullets and numbers shown as selected.
                findViewById<ImageButton>(R.id.action_insert_numbers).isSelected = false
                it.isSelected = !it.isSelected
            }
        findViewById<ImageButton>(R.id.action_insert_numbers)
            .setOnClickListener {
                editor.setNumbers()
                findViewById<ImageButton>(R.id.action_insert_bullets).isSelected = false
                it.isSelected = !it.isSelected
            }

        findViewById<ImageButton>(R.id.action_align_left).also {
            it.arrangeAlignmentButton(RichEditor.Type.JUSTIFYLEFT) { editor.setAlignLeft() }
        }
        findViewById<ImageButton>(R.id.action_align_center).also {
            it.arrangeAlignmentButton(RichEditor.Type.JUSTIFYCENTER) { editor.setAlignCenter() }
        }
        findViewById<ImageButton>(R.id.action_align_right).also {
            it.arrangeAlignmentButton(RichEditor.Type.JUSTIFYRIGHT) { editor.setAlignRight() }
        }
    }

    /**
     * Selects only this button on each click, so a second tap never turns it off.
     */
    private fun ImageButton.arrangeAlignmentButton(type: RichEditor.Type, function: () -> Unit) {
        mapFormatTypeImageButton[type] = this
        alignmentGroup.add(this)

        setOnClickListener {
            function.invoke()
            alignmentGroup.forEach {
                it.isSelected = false
            }
            this.isSelected = true
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.compose_rich_text_panel, this)
    }

    fun setEditor(editor: RichEditor) {
        this.editor = editor

        initUI()

        // Each mapped button becomes selected exactly when the editor reports its type, overriding
        // local toggles.
        editor.setOnDecorationChangeListener { _, types ->
            mapFormatTypeImageButton.keys.forEach {
                mapFormatTypeImageButton[it]?.isSelected = types.contains(it)
            }
        }
    }

    /**
     * An INVISIBLE panel also becomes VISIBLE.
     */
    fun toggleVisibility() {
        if (visibility == VISIBLE) visibility =
            GONE
        else visibility = VISIBLE
    }
}
