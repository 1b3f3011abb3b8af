/*
 * Shows one swipeable page per name in the PICTURES extra, a row of numbered thumbnails, and a
 * floating Close icon above them. The pager's adapter makes a coloured TextView for each page and
 * removes it when the pager lets it go. Each thumbnail hands its index to GalleryPageAction. Back
 * presses go through BackPressCallback, and navigateBack steps to the previous page or closes the
 * gallery on the first.
 */
package app.symeza.kdb.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.ui.actions.GalleryPageAction

import callbacks.HideOverlayAction

import com.appmysite.baselibrary.floatingIcon.AMSFloatingView

import common.BackNavigator
import common.BackPressCallback

/** Pictures (placeholders with their captions) from the PICTURES extra, a row of thumbnails and a floating close icon. */
class GalleryActivity : ComponentActivity(), BackNavigator {
    lateinit var viewPager: ViewPager
    @JvmField var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty array, so the pager has no pages and no thumbnails are
        // made.
        val pictures = intent.getStringArrayExtra(PICTURES).orEmpty()
        viewPager = ViewPager(this).apply {
            // A view id lets the framework save and restore the pager's state.
            id = View.generateViewId()
            adapter = object : PagerAdapter() {
                override fun getCount() = pictures.size
                // instantiateItem returns the page view itself, so a page matches its key by
                // identity.
                override fun isViewFromObject(view: View, item: Any) = view === item
                override fun instantiateItem(container: ViewGroup, position: Int): Any =
                    picture(pictures[position], 0xFF8FB8DE.toInt()).also { container.addView(it) }
                override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
            }
        }
        val thumbnails = LinearLayout(this)
        // Thumbnails are labelled from 1 but pass the zero-based index, so the one labelled 2
        // passes 1.
        pictures.forEachIndexed { i, _ ->
            thumbnails.addView(picture("${i + 1}", Color.LTGRAY).apply { setOnClickListener { GalleryPageAction(this@GalleryActivity, i).invoke() } })
        }
        val icon = AMSFloatingView(this).apply { text = "Close" }
        icon.setOnClickListener { HideOverlayAction(icon, this, 1).invoke() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(icon)
            addView(thumbnails)
            // Full width and zero height with weight 1, so the pager takes whatever height the
            // icon and the thumbnails leave.
            addView(viewPager, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 0))
    }

    private fun picture(caption: String, color: Int) =
        TextView(this).apply { text = caption; gravity = Gravity.CENTER; setBackgroundColor(color); setPadding(40, 40, 40, 40) }

    /** Back to the previous picture; closes the gallery on the first. */
    override fun navigateBack() {
        if (viewPager.currentItem == 0) return finish()
        // Also kept in currentPage; from page 2 this goes to page 1.
        currentPage = viewPager.currentItem - 1
        viewPager.currentItem = currentPage
    }

    fun onFloatingIconClick() = finish()

    companion object {
        const val PICTURES = "pictures"
    }
}
