/*
 * Checks that the generated FolderEmptyLayoutBinding binds two optional text views to two
 * different views. The inflated layout provides one, found by its camelCase id. The other is added
 * at runtime under a snake_case id and must land in the field ending in 1.
 */
package com.meltarix.portal.mail.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textview.MaterialTextView
import com.meltarix.portal.mail.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FolderEmptyLayoutBindingTest {

    @Test
    fun eachOptionalTextViewIsBoundToItsOwnView() {
        // A MaterialComponents theme is applied so that the layout and the MaterialTextView
        // created here inflate with the material attributes they use.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light_NoActionBar)
        val root = FolderEmptyLayoutBinding.inflate(LayoutInflater.from(context)).root
        val second = MaterialTextView(context).apply { id = R.id.folder_empty_layout_text_text_view }
        root.addView(second)

        val binding = FolderEmptyLayoutBinding.bind(root)

        assertSame(root.findViewById(R.id.folderEmptyLayoutTextTextView), binding.folderEmptyLayoutTextTextView)
        // assertSame proves that the field holds the added view itself, not the layout's own text
        // view.
        assertSame(second, binding.folderEmptyLayoutTextTextView1)
    }
}
