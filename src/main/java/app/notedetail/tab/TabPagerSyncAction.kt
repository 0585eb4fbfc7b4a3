package app.notedetail.tab

import androidx.viewpager2.widget.ViewPager2
import com.xingin.matrix.widgets.NewTabLayout

/**
 * Moves the pager to a tab the user selected.
 */
class TabPagerSyncAction(val pager: ViewPager2) : Function1<NewTabLayout.TabSelectEvent, Unit> {
    override fun invoke(event: NewTabLayout.TabSelectEvent) {
        // Only user selections move the pager. Programmatic selections are ignored.
        if (event.isFromUser && event.state == NewTabLayout.TabState.SELECTED) {
            pager.setCurrentItem(event.position)
        }
    }
}
