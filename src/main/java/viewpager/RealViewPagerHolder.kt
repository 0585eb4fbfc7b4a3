package viewpager

import androidx.viewpager2.widget.ViewPager2

/** A view that wraps the pager it shows pages with. */
interface RealViewPagerHolder {
    val realViewPager2: ViewPager2?
}
