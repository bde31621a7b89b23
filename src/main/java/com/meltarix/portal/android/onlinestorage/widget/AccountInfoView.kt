/*
 * Custom FrameLayout showing an account's name, email, a one-letter avatar and an optional
 * trailing icon. Each constructor inflates the layout and binds the child views, after which
 * setText and setRightIcon update them.
 */
package com.meltarix.portal.android.onlinestorage.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.meltarix.portal.android.onlinestorage.module.R

class AccountInfoView : FrameLayout {

    private lateinit var textViewFullName: TextView
    private lateinit var textViewEmail: TextView
    private lateinit var imageViewAccountInfoIcon: ImageView
    private lateinit var textViewAvatar: TextView

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Must run before setText or setRightIcon, because those read lateinit views that are assigned
     * only here.
     */
    private fun initView() {
        inflate(context, R.layout.cloud_view_account_info, this)
        textViewFullName = findViewById(R.id.textview_account_full_name)
        textViewEmail = findViewById(R.id.textview_account_email)
        imageViewAccountInfoIcon = findViewById(R.id.imageview_account_info_icon)
        textViewAvatar = findViewById(R.id.textview_avatar)
    }

    fun setText(fullName: String, email: String) {
        if (fullName.isNotEmpty()) {
            textViewFullName.text = fullName
            textViewEmail.text = email
            // The avatar is the first character of the name, e.g. fullName "Sam" gives "S".
            textViewAvatar.text = fullName.first().toString()
            textViewEmail.visibility = VISIBLE
        } else {
            // With no full name, the email moves into the name slot and the separate email line is
            // hidden.
            textViewFullName.text = email
            // If email is empty as well, first() throws NoSuchElementException.
            textViewAvatar.text = email.first().toString()
            textViewEmail.visibility = GONE
        }
    }

    fun setRightIcon(resId: Int) {
        imageViewAccountInfoIcon.visibility = VISIBLE
        imageViewAccountInfoIcon.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }
}
