package com.weltetia.content.component.widget.immersionbanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager the immersion banner is built on.
 */
public class ContentLoopViewPager extends ViewPager {
    public ContentLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
