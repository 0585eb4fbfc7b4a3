/*
 * Runs BindUtils' helpers under Robolectric and checks what each one visibly does: an event on
 * EventBus, a tracker chosen for an Intent, an ordering, a raw class from a reflected Type,
 * hash-table sizing arithmetic, filter tags turned into params or selected in place, a gradient,
 * forwarding of tracking responses to a debug panel, and a class filter with supertype neighbors.
 * Each test calls its helper directly with made-up input. The tests share global state only
 * through EventBus, the panel list and the open flag, which the tracking test clears and restores
 * itself.
 */
package bind

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import browser.image.CommentImageTracker
import browser.image.ImageBrowserTracker
import com.google.gson.reflect.TypeToken
import com.xingin.alioth.search.result.entities.ResultNoteFilterTag
import com.xingin.alioth.search.result.entities.ResultNoteFilterTagGroup
import com.xingin.alioth.search.result.entities.SearchResultNoteFilterTagGroupWrapper
import com.xingin.matrix.daily_choice.R
import eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ColorResolver
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/** BindUtils' helpers, called as their callers would call them. */
@RunWith(RobolectricTestRunner::class)
class BindUtilsTest {

    @Test
    fun aBindResultIsPostedOnTheEventBus() {
        // The test observer is attached before the post so the posted event is among its recorded
        // values; single() then fails if no SnsBindTrackEvent, or more than one, was recorded.
        val posted = EventBus.observe(SnsBindTrackEvent::class.java).test()
        BindUtils.BIND_EVENT.postBindEvent(-1, "weixin", "one_tap", source = "login", errorMsg = "timeout")
        val event = posted.values().single()
        // Every argument, including the named source and errorMsg, must land in its matching
        // field, and -1 passes through as the status code unchanged.
        assertEquals(listOf(-1, "weixin", "one_tap", "login", "timeout"),
            listOf(event.statusCode, event.bindType, event.bindWay, event.source, event.errorMsg))
    }

    @Test
    fun theImageBrowserGetsTheTrackerOfItsSource() {
        val intent = Intent()
        // One empty Intent is reused for all three calls, so the choice here follows the wrapped
        // string: "comment" gets CommentImageTracker, "ai_chat_search" gets ImageBrowserTracker,
        // and "note" gets no handler.
        assertTrue(BindUtils.createRouteHandler(vq2.a("comment"), intent) is CommentImageTracker)
        assertTrue(BindUtils.createRouteHandler(vq2.a("ai_chat_search"), intent) is ImageBrowserTracker)
        assertNull(BindUtils.createRouteHandler(vq2.a("note"), intent))
    }

    @Test
    fun tasksRunByPriorityThenByTime() {
        val tasks = listOf(gh0.b(1, 5), gh0.b(2, 9), gh0.b(1, 3))
        // Expected order 9, 3, 5: the task built with 2 sorts ahead of both built with 1, and
        // between those two the smaller executeTime, 3, comes before 5.
        assertEquals(listOf(9L, 3L, 5L), tasks.sortedWith(BindUtils::comparePriority).map { it.executeTime })
    }

    @Test
    fun rawTypesOfGenericTypes() {
        // A parameterized type gives its raw class, a generic array gives the array class of its
        // raw component, and a bare type variable falls back to Any's class.
        assertEquals(Map::class.java, BindUtils.getRawType(object : TypeToken<Map<String, Int>>() {}.type))
        assertEquals(arrayOf<List<*>>()::class.java, BindUtils.getRawType(object : TypeToken<Array<List<String>>>() {}.type))
        assertEquals(Any::class.java, BindUtils.getRawType(List::class.java.typeParameters[0]))
    }

    @Test
    fun hashTablesSizeToPowersOfTwoWithASlotFree() {
        // Worked numbers: 12 entries at load factor 1.0 need 16 slots, the next power of two above
        // 12; a single entry at 0.75 still gets 4; a 16-slot table at 1.0 has a threshold of 15,
        // so one slot stays free; doubling 16 at 0.75 gives 32.
        assertEquals(16, BindUtils.tableSizeFor(12, 1.0))
        assertEquals(4, BindUtils.tableSizeFor(1, 0.75))
        assertEquals(15, BindUtils.thresholdFor(16, 1.0))
        assertEquals(32, BindUtils.doubleCapacity(16, 12, 0.75))
        // The hash of 1L is pinned to a fixed value, so any change to the mixing shows up here.
        assertEquals(-511900244, BindUtils.hashLong(1L))
        // Both overflow cases must fail: doubling a 2^30 capacity, or sizing 2^30 entries at load
        // 1.0 with a slot free, would each need 2^31 slots, which a positive Int cannot hold.
        assertTrue(runCatching { BindUtils.doubleCapacity(1 shl 30, 1, 0.75) }.isFailure)
        assertTrue(runCatching { BindUtils.tableSizeFor(1 shl 30, 1.0) }.isFailure)
    }

    @Test
    fun theSelectedFilterTagsBecomeSearchParams() {
        val groups = listOf(
            ResultNoteFilterTagGroup("sort", listOf(ResultNoteFilterTag("", "综合", true), ResultNoteFilterTag("new", "最新", true))),
            ResultNoteFilterTagGroup("time", listOf(ResultNoteFilterTag("day", "一天内")))
        )
        // Expected: only the sort group remains, holding just the second field of the "new" tag;
        // the selected tag with an empty first field is left out, and the time group, with nothing
        // selected, gives no entry.
        val params = BindUtils.buildFilterList(groups)
        assertEquals(listOf("sort" to listOf("最新")), params.map { it.id to it.tags })
    }

    @Test
    fun aFilterTagClickSelectsInPlace() {
        val sort = ResultNoteFilterTagGroup("sort", listOf(ResultNoteFilterTag("", "综合"), ResultNoteFilterTag("hot", "最热")))
        val video = ResultNoteFilterTag("视频笔记", "视频笔记")
        val plain = ResultNoteFilterTag("普通笔记", "普通笔记", true)
        // The wrapper holds the very tag objects asserted on below, so the checks see what
        // applyFilterSelection changes inside previous.
        val previous = SearchResultNoteFilterTagGroupWrapper(listOf(sort, ResultNoteFilterTagGroup("filter_note_type", listOf(video, plain))))

        // With no clicked tag, the sort group ends with its first tag selected.
        BindUtils.applyFilterSelection(null, null, previous)
        assertEquals(listOf(true, false), sort.filterTags.map { it.selected })
        // The clicked tag is a fresh instance, not the object in the group, yet the group's own
        // "hot" tag becomes selected, so the match is not by identity.
        BindUtils.applyFilterSelection(null, ResultNoteFilterTag("hot", "最热", true), previous)
        assertEquals(listOf(false, true), sort.filterTags.map { it.selected })
        // A click in the note-type group moves the selection within that group only; the sort
        // group keeps its "hot" choice.
        BindUtils.applyFilterSelection(null, ResultNoteFilterTag("视频笔记", "视频笔记", true), previous)
        assertEquals(listOf(true, false), listOf(video.selected, plain.selected))
        assertEquals(listOf(false, true), sort.filterTags.map { it.selected })
    }

    @Test
    fun theTopicBackgroundRunsFromItsStyleOrTheDefaults() {
        val style = th2.c("#000001", "#000002", "#000003", "#000004", "#000005", "#000006")
        val colors = (BindUtils.BACKGROUND_PROVIDER.buildGradient(style) as GradientDrawable).colors!!.toList()
        // The gradient runs from the sixth to the fourth to the second of the six values given, in
        // that order.
        assertEquals(listOf("#000006", "#000004", "#000002").map(Color::parseColor), colors)
        // With no style the three default color resources, start, middle and end, are resolved
        // through ColorResolver.
        val defaults = (BindUtils.BACKGROUND_PROVIDER.buildGradient(null) as GradientDrawable).colors!!.toList()
        val ids = listOf(R.color.matrix_daily_choice_bg_start, R.color.matrix_daily_choice_bg_middle, R.color.matrix_daily_choice_bg_end)
        assertEquals(ids.map(ColorResolver::getColor), defaults)
    }

    @Test
    fun trackingResponsesReachTheDebugPanelWhenItIsOpen() {
        val panel = z24.h_2.a.a.shown
        // shown is a shared list, so it is emptied first; with the panel closed the response must
        // add nothing.
        panel.clear()
        BindUtils.TRACK_CALLBACK.onResponse("{\"is_auto_track\":true}")
        assertTrue(panel.isEmpty())
        // The flag is put back in finally so a failing call cannot leave the panel open for later
        // tests.
        zj4.a.open = true
        try {
            BindUtils.TRACK_CALLBACK.onResponse("{\"is_auto_track\":true}")
            BindUtils.TRACK_CALLBACK.onResponse("{\"event\":1}")
            BindUtils.TRACK_CALLBACK.onResponse("")
        } finally {
            zj4.a.open = false
        }
        // Of the three responses, two produce entries: the auto-track one gives the first label,
        // the plain event the second, and the empty string adds none.
        assertEquals(listOf("Mobile-自动埋点-线上环境", "Mobile-手动埋点-线上环境"), panel.map { it.second })
    }

    @Test
    fun theClassFilterAndTheSupertypeNeighbors() {
        assertTrue(BindUtils.CLASS_FILTER.test(Pair(Pair(dg.e0::class.java, 1), 2)))
        // The filter takes a pair whose first part pairs a class with a number; it accepts dg.e0's
        // class and rejects String.
        assertFalse(BindUtils.CLASS_FILTER.test(Pair(Pair(String::class.java, 1), 2)))
        val kClass: Any = SnsBindStatusAction::class
        // kClass is held as Any, so getDescriptor on kotlin-reflect's KClass implementation is
        // reached by reflection to get the ClassDescriptor the neighbor function takes.
        val descriptor = kClass.javaClass.getMethod("getDescriptor").invoke(kClass) as ClassDescriptor
        val neighbors = BindUtils.SUPERTYPE_NEIGHBORS.getNeighbors(descriptor).map { (it as ClassDescriptor).name.asString() }
        // The neighbors are SnsBindStatusAction's direct supertypes, Lambda and Function1,
        // compared as a set because their order is not asserted.
        assertEquals(setOf("Lambda", "Function1"), neighbors.toSet())
    }
}
