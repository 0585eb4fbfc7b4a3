/*
 * Checks that Routers maps a registered link prefix to an activity and opens it from a caller
 * activity. build takes the link, setCaller, with and withBoolean add to the request, and open
 * starts the matched activity; the started intent is then read from the caller's shadow. The
 * intent carries the link as its data and the bundle as extras, which PageIntent reads back. Where
 * two registered prefixes match, the longer one wins. A link with no registered route starts
 * nothing.
 */
package com.xingin.android.xhscomm.router

import android.os.Bundle
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.pages.NoteDetailV2Page
import com.xingin.pages.toBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import page.PageIntent

/**
 * Shared host activity for the routes; the tests tell routes apart by the class that gets started.
 */
open class RouteHostActivity : XhsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The AppCompat theme is set before super.onCreate, which needs one to be in place.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Its own class, so the test can see which of two matching routes served the link.
 */
class ProfileActivity : RouteHostActivity()

@RunWith(RobolectricTestRunner::class)
class RoutersTest {
    private val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()

    @Test
    fun pageOpensWithTheLinkAndTheArgumentsItsPageIntentReads() {
        Routers.register("xhsdiscover://note_detail", RouteHostActivity::class.java)
        // page.url is expected to fall under the note_detail route registered just above.
        val page = NoteDetailV2Page("n1", "search", "2", "kw", "multiple", adsTrackId = "ad")

        Routers.build(page.url).setCaller("test").with(page.toBundle()).withBoolean("compact_mode", true).open(activity)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RouteHostActivity::class.java.name, intent.component?.className)
        assertEquals(page.url, intent.dataString)
        val pageIntent = PageIntent.from(intent)
        assertEquals("search", pageIntent.source)
        assertEquals("n1", pageIntent.sourceNoteId)
        // The string "2" passed to the page comes back from PageIntent as the image index 2.
        assertEquals(2, pageIntent.initialImageIndex)
        assertEquals("ad", pageIntent.adsTrackId)
        assertTrue(pageIntent.isCompactMode)
        // Auto-play is true even though the test never sets it.
        assertTrue(pageIntent.isAutoPlayEnabled)
    }

    @Test
    fun theLongestMatchingRouteServesALinkWithPathAndQuery() {
        Routers.register("xhsdiscover://user", RouteHostActivity::class.java)
        // Both prefixes match "user/profile/42?tab=1"; the longer one is expected to win, and the
        // extra path and the query do not stop the match.
        Routers.register("xhsdiscover://user/profile", ProfileActivity::class.java)

        Routers.build("xhsdiscover://user/profile/42?tab=1").open(activity)

        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aLinkWithoutAPageOpensNothing() {
        // No route is registered for "nowhere", so nothing is started.
        Routers.build("xhsdiscover://nowhere").withString("uid", "1").open(activity)

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
