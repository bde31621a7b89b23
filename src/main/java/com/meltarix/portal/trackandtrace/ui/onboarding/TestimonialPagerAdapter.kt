/*
 * Feeds a ViewPager with testimonial cards that repeat without end. Each page inflates a card and
 * fills its photo, name and text from the testimony at the position modulo the list size. The card
 * is removed from the container when the pager destroys it.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.meltarix.portal.mail.R

class TestimonialPagerAdapter(
    private val data: List<Testimony>,
) : PagerAdapter() {

    // Practically endless paging; items repeat through the modulo in instantiateItem
    override fun getCount(): Int = Integer.MAX_VALUE

    /**
     * instantiateItem returns the inflated view itself as the page key, so comparing identity is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * The list must not be empty, because position % data.size would divide by zero; with three
     * testimonies, position 7 shows data[1].
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val itemView =
            LayoutInflater.from(collection.context)
                .inflate(R.layout.track_and_trace_testimony_item, collection, false) as ViewGroup
        setUpTestimonialIn(itemView, data[position % data.size])

        collection.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    /**
     * A missing photo or text is set to INVISIBLE so the card keeps its space, while a missing
     * name is set to GONE and its space collapses.
     */
    private fun setUpTestimonialIn(itemView: View, testimonial: Testimony) {
        val photoView = itemView.findViewById<ImageView>(R.id.onboarding_testimonial_photo)
        if (testimonial.hasPhoto) {
            photoView.visibility = View.VISIBLE
            photoView.setImageResource(testimonial.photoRes)
        } else {
            photoView.visibility = View.INVISIBLE
        }

        val nameView = itemView.findViewById<TextView>(R.id.onboarding_testimonial_name)
        if (testimonial.hasName) {
            nameView.visibility = View.VISIBLE
            nameView.text = testimonial.name
        } else {
            nameView.visibility = View.GONE
        }

        val textView = itemView.findViewById<TextView>(R.id.onboarding_testimonial_text)
        if (testimonial.hasText) {
            textView.visibility = View.VISIBLE
            textView.text = testimonial.text
        } else {
            textView.visibility = View.INVISIBLE
        }
    }
}
