/*
 * Keeps a row of TextView tabs with one selected index and reports every change of selection on
 * selects. setTabItems rebuilds the children. Every selection, whether from a tap, selectTab or
 * the pager, goes through select, which marks and recolors each child and then emits its events.
 * NewTabLayoutMediator follows a ViewPager2's page changes into that same path, marked as not from
 * the user.
 */
package com.xingin.matrix.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row of tabs (its children); one is selected. */
open class NewTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var selectedTabPosition: Int = 0
        private set

    fun selectTab(position: Int, smooth: Boolean) {
        // Positions outside the children are ignored; with 3 tabs, 0 to 2 are accepted and 3 is
        // dropped. With no children at all, maxOf still lets 0 through.
        if (position !in 0 until maxOf(childCount, 1)) return
        select(position, false)
    }

    fun selectTab(position: Int) = selectTab(position, false)

    private val selectSubject = io.reactivex.subjects.PublishSubject.create<TabSelectEvent>()

    /** Each change of selection: the tab left (UNSELECTED) and the tab chosen (SELECTED). */
    val selects: gp4.s_2<TabSelectEvent> = gp4.s_2.from(selectSubject)

    var itemAnimator: Any? = null
    private var textColor = 0
    private var selectedTextColor = 0

    fun setTabTextColors(normal: Int, selected: Int) {
        textColor = normal
        selectedTextColor = selected
        for (i in 0 until childCount) paint(i)
    }

    /** Shows one tab per item, keeping the selected position; a tap selects a tab. */
    fun setTabItems(items: List<TabItem>) {
        removeAllViews()
        items.forEachIndexed { i, item ->
            addView(android.widget.TextView(context).apply {
                text = item.title
                // These padding values are pixels.
                setPadding(24, 12, 24, 12)
                setOnClickListener { select(i, true) }
            })
            // While the tabs are added, their color follows the selected position kept from
            // before.
            paint(i)
        }
        // The kept index may point past the new items, and then no child is marked as selected.
        for (i in 0 until childCount) getChildAt(i).isSelected = i == selectedTabPosition
    }

    private fun paint(i: Int) {
        (getChildAt(i) as? android.widget.TextView)?.setTextColor(if (i == selectedTabPosition) selectedTextColor else textColor)
    }

    private fun select(position: Int, fromUser: Boolean) {
        val old = selectedTabPosition
        selectedTabPosition = position
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == position
            paint(i)
        }
        // Moving from 1 to 2 emits UNSELECTED 1 and then SELECTED 2. Choosing tab 2 again emits
        // only SELECTED 2.
        if (old != position) selectSubject.onNext(TabSelectEvent(TabState.UNSELECTED, old, fromUser))
        selectSubject.onNext(TabSelectEvent(TabState.SELECTED, position, fromUser))
    }

    class TabItem(@JvmField val title: String)

    enum class TabState { SELECTED, UNSELECTED }

    class TabSelectEvent(@JvmField val state: TabState, @JvmField val position: Int, @JvmField val isFromUser: Boolean)

    /** Keeps a tab row on the page its pager shows. */
    object NewTabLayoutMediator {
        @JvmStatic
        fun attach(tabLayout: NewTabLayout, pager: androidx.viewpager2.widget.ViewPager2) {
            pager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Pages without a tab are skipped, and so is the page that is already
                    // selected, so no events are repeated for it.
                    if (position < tabLayout.childCount && position != tabLayout.selectedTabPosition) tabLayout.select(position, false)
                }
            })
        }
    }
}
