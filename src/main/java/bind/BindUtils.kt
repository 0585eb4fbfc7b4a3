/*
 * Gathers unrelated helpers: search filter tag selection, hash-table sizing, reflective raw-type
 * lookup, priority ordering and tracker selection, plus one class that implements several callback
 * interfaces at once. Each companion constant is a separate BindUtils instance, so every interface
 * method behaves the same whichever constant a caller holds. applyFilterSelection changes tag
 * selection flags in place, and buildFilterList reads those flags into per-group title lists.
 * tableSizeFor picks a power-of-two capacity, thresholdFor derives a limit from a capacity, and
 * doubleCapacity grows a capacity up to 2^30.
 */
package bind

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import browser.image.CommentImageTracker
import browser.image.ImageBrowserTracker
import com.xingin.alioth.search.result.entities.ResultNoteFilterTag
import com.xingin.alioth.search.result.entities.ResultNoteFilterTagGroup
import com.xingin.alioth.search.result.entities.SearchResultNoteFilterTagGroupWrapper
import com.xingin.commercial.surprise.SurpriseBoxManager
import com.xingin.matrix.daily_choice.R
import color.ColorParser
import dg.e0
import eventbus.EventBus
import imagetrack.ImageBrowserTrackable
import java.lang.reflect.Array
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.math.ceil
import kotlin.math.max
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS
import io.reactivex.functions.Predicate
import logging.LogCategory
import logging.Logger
import theme.ColorResolver
import theme.ThemeManager
import io.reactivex.functions.Consumer

/**
 * Holds no fields, so any instance serves every implemented interface. test filters pairs, accept
 * prints throwables and getNeighbors walks supertypes; the remaining overrides build a gradient,
 * log responses or do nothing.
 */
class BindUtils : Predicate<Any>, d44.d, kv1.e, DFS.Neighbors<Any>, Consumer<Any> {

    companion object {
        @JvmField
        val BIND_EVENT = BindUtils()

        @JvmField
        val CLASS_FILTER = BindUtils()

        @JvmField
        val BACKGROUND_PROVIDER = BindUtils()

        @JvmField
        val TRACK_CALLBACK = BindUtils()

        @JvmField
        val SUPERTYPE_NEIGHBORS = BindUtils()

        @JvmStatic
        fun logAlpha(tag: String?, e: Throwable?, message: String?) {
            Logger.info(LogCategory.ALPHA_LOG, tag, message, e)
        }

        @JvmStatic
        fun createRouteHandler(routerLink: vq2.a, intent: Intent): ImageBrowserTrackable? {
            // Chooses a tracker by the string value of routerLink.i. Each of the two listed values
            // gets a tracker built from the intent, and any other value returns null.
            return when (routerLink.i) {
                "ai_chat_search" -> {
                    ImageBrowserTracker(intent)
                }
                "comment" -> {
                    CommentImageTracker(intent)
                }
                else -> {
                    null
                }
            }
        }

        @JvmStatic
        fun comparePriority(p0: gh0.b, p1: gh0.b): Int {
            // Higher priority sorts first: p0 with priority 3 against p1 with priority 5 returns
            // 1, which places p0 after p1. Equal priorities fall back to executeTime, earlier
            // first, so 100 against 200 returns -1; equal in both returns 0.
            if (p0.priority < p1.priority) {
                return 1
            }
            if (p0.priority > p1.priority) {
                return -1
            }
            if (p0.executeTime < p1.executeTime) {
                return -1
            }
            return if (p0.executeTime > p1.executeTime) 1 else 0
        }

        @JvmStatic
        fun getRawType(type: Type): Class<*> {
            // Reduces any reflective Type to its erased Class, recursing into array components and
            // wildcard bounds.
            if (type is Class<*>) {
                return type
            }
            if (type is ParameterizedType) {
                val rawType = type.rawType
                // Throws IllegalArgumentException when a parameterized type reports a raw type
                // that is not a Class.
                require(rawType is Class<*>)
                return rawType
            }
            if (type is GenericArrayType) {
                // Builds a zero-length array only to read its class, so List<String>[] yields the
                // class of List[].
                return Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
            }
            if (type is TypeVariable<*>) {
                // Type variables erase to Object here, whatever their declared bounds.
                return Any::class.java
            }
            if (type !is WildcardType) {
                throw IllegalArgumentException(
                    "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type.javaClass.name}"
                )
            }
            // Wildcards use their first upper bound: ? extends Number gives Number, and ? super
            // Integer gives Object because Object is its upper bound.
            return getRawType(type.upperBounds[0])
        }

        @JvmStatic
        fun thresholdFor(capacity: Int, loadFactor: Double): Int {
            // Caps the threshold at capacity - 1 so at least one slot stays empty. Capacity 16 at
            // 0.75 gives 12, but at 1.0 ceil gives 16 and the cap returns 15.
            return minOf(capacity - 1, ceil(capacity * loadFactor).toInt())
        }

        @JvmStatic
        fun tableSizeFor(expectedEntries: Int, loadFactor: Double): Int {
            var maxEntries = ceil(expectedEntries / loadFactor).toLong()
            // When the load factor leaves no headroom, one extra slot is added so the table is
            // never exactly full; for example, 8 entries at 1.0 gives 8, which becomes 9.
            if (maxEntries == expectedEntries.toLong()) {
                maxEntries++
            }
            // round up to the next power of two
            var result = maxEntries - 1
            // Smearing the highest set bit downward fills all lower bits, and adding one
            // afterwards yields the power of two. For example, 10 entries at 0.75 need
            // ceil(13.33)=14; 13 smears to 15, and the result is 16.
            result = result or (result shr 1)
            result = result or (result shr 2)
            result = result or (result shr 4)
            result = result or (result shr 8)
            result = result or (result shr 16)
            result = result or (result shr 32)
            // Tables never go below 4. For example, 0 entries becomes 1 after the bump above,
            // rounds to 1, and is then raised to 4.
            result = max(4L, result + 1)
            // Anything above 2^30 slots throws, with the entry count and load factor in the
            // message.
            if (result > 1 shl 30) {
                throw RuntimeException(
                    String.format(
                        Locale.ROOT,
                        "Maximum array size exceeded for this load factor (elements: %d, load factor: %f)",
                        expectedEntries,
                        loadFactor
                    )
                )
            }
            return result.toInt()
        }

        @JvmStatic
        fun doubleCapacity(
            capacity: Int,
            expectedEntries: Int,
            loadFactor: Double
        ): Int {
            // Only a capacity of exactly 2^30 throws, and the other two arguments serve only the
            // error message. Any other capacity is shifted left, so 16 becomes 32.
            if (capacity == 1 shl 30) {
                throw RuntimeException(
                    String.format(
                        Locale.ROOT,
                        "Maximum array size exceeded for this load factor (elements: %d, load factor: %f)",
                        expectedEntries,
                        loadFactor
                    )
                )
            }
            return capacity shl 1
        }

        @JvmStatic
        fun hashLong(value: Long): Int {
            // Multiplies by a fixed 64-bit constant, then xors the high half into the low half
            // before truncating, so the upper 32 bits of the input still affect the Int result.
            val hash = value * -0x61c8864680b583ebL
            return (hash xor (hash ushr 32)).toInt()
        }

        @JvmStatic
        fun buildFilterList(filterGroups: List<ResultNoteFilterTagGroup>?): List<pg.a> {
            // Null input, or groups whose tags are all filtered out, give an empty list; the
            // result is a read-only copy.
            val list = mutableListOf<pg.a>()

            filterGroups?.forEach { filterGroup ->
                val tagList = mutableListOf<String>()
                val filterParams = pg.a(filterGroup.id, tagList)
                // Only selected tags with a non-empty title are kept, and one fixed title is
                // always skipped even when selected.
                filterGroup.filterTags.forEach { tag ->
                    if (tag.selected && tag.title.isNotEmpty() && tag.title != "综合") {
                        tagList.add(tag.title)
                    }
                }
                // A group is included only when filterParams.tags is non-empty.
                if (filterParams.tags.isNotEmpty()) {
                    list.add(filterParams)
                }
            }
            return list.toList()
        }

        @JvmStatic
        fun applyFilterSelection(
            defaultFilterGroups: SearchResultNoteFilterTagGroupWrapper?,
            tag: ResultNoteFilterTag?,
            previousFilterGroups: SearchResultNoteFilterTagGroupWrapper?
        ): List<ResultNoteFilterTagGroup> {
            val previousFilter = previousFilterGroups?.list
            // When the previous wrapper has a list, that list is reused and mutated in place, so
            // callers holding it see the selection changes. Otherwise the default list is used,
            // and with neither an empty list.
            val filterGroups = (if (previousFilterGroups != null && previousFilter != null) {
                // the first visible group needs a selected tag; fall back to the tag with an empty id
                val group = previousFilter.firstOrNull { !it.invisible }
                if (group != null) {
                    val tagSize = group.filterTags.size
                    val selectInx = group.filterTags.indexOfFirst { it.selected }
                    if (selectInx < 0 || selectInx >= tagSize) {
                        // If no tag carries an empty id, the group is left with nothing selected.
                        group.filterTags.firstOrNull { it.id == "" }?.selected = true
                    }
                }
                previousFilter
            } else {
                defaultFilterGroups?.list
            } ?: emptyList())

            tag?.let {
                // Two fixed note-type ids are handled only within the group whose id is
                // filter_note_type; if that group is absent, nothing changes.
                if (it.id == "视频笔记" || it.id == "普通笔记") {
                    val filterTags =
                        filterGroups.firstOrNull { it.id == "filter_note_type" }?.filterTags ?: return@let
                    // The matching tag takes tag.selected, and other tags are cleared only when
                    // the new tag is selected. With A selected, selecting B leaves only B
                    // selected, while deselecting A leaves B as it was.
                    filterTags.forEach { fi ->
                        if (fi.id == tag.id) {
                            fi.selected = tag.selected
                        } else if (tag.selected) {
                            fi.selected = false
                        }
                    }
                    return@let
                }
                // Any other tag targets the first visible group and makes it exactly the selected
                // one, clearing the rest even when tag.selected is false.
                val tagGroup = filterGroups.firstOrNull { group -> !group.invisible } ?: return@let
                tagGroup.filterTags.forEach { fi ->
                    fi.selected = fi.id == tag.id
                }
            }
            return filterGroups
        }
    }

    /**
     * 发送一个绑定结果事件
     */
    fun postBindEvent(
        statusCode: Int, bindType: String?, bindWay: String = "",
        source: String = "", errorMsg: String = ""
    ) {
        // Wraps the arguments in one SnsBindTrackEvent and posts it on EventBus; omitted strings
        // default to empty.
        EventBus.post(
            SnsBindTrackEvent(
                statusCode,
                bindType,
                bindWay,
                errorMsg,
                source
            )
        )
    }

    /**
     * Any non-Throwable argument fails the cast with ClassCastException.
     */
    override fun accept(o: Any) {
        (o as Throwable).printStackTrace()
    }

    override fun getNeighbors(o: Any): Iterable<Any> {
        // The input must be a ClassDescriptor. It yields only those supertypes whose declaration
        // is a ClassDescriptor and skips any other supertype.
        val typeConstructor = (o as ClassDescriptor).typeConstructor
        val supertypes = typeConstructor.supertypes
        return supertypes.asSequence().mapNotNull { it.constructor.declarationDescriptor as? ClassDescriptor }.asIterable()
    }

    /**
     * The gradient has three stops running bottom to top. Each stop takes one of two style getters
     * depending on ThemeManager.isDarkMode(), with a resource color passed alongside.
     */
    override fun buildGradient(topicDetailStyle: th2.c?): Drawable {
        // The first color is the bottom stop. A null style or a null getter result passes an empty
        // string along with the resource color.
        return GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(
                ColorParser.parseColor(
                    if (ThemeManager.isDarkMode()) {
                        topicDetailStyle?.e()
                    } else {
                        topicDetailStyle?.f()
                    } ?: "",
                    ColorResolver.getColor(
                        R.color.matrix_daily_choice_bg_start
                    )
                ),
                ColorParser.parseColor(
                    if (ThemeManager.isDarkMode()) {
                        topicDetailStyle?.c()
                    } else {
                        topicDetailStyle?.d()
                    } ?: "",
                    ColorResolver.getColor(R.color.matrix_daily_choice_bg_middle)
                ),
                ColorParser.parseColor(
                    if (ThemeManager.isDarkMode()) {
                        topicDetailStyle?.a()
                    } else {
                        topicDetailStyle?.b()
                    } ?: "",
                    ColorResolver.getColor(R.color.matrix_daily_choice_bg_end)
                )
            )
        )
    }

    override fun onResponse(response: String?) {
        // Every response, even a null or empty one, goes to mz3.d.b.a with the label before any
        // checks.
        mz3.d.b.a(response, "线上环境")
        if (!TextUtils.isEmpty(response)) {
            if (zj4.a.g()) {
                // TextUtils.isEmpty is true for null, so response is non-null here. indexOf must
                // be above 0, so a response that begins with is_auto_track gets the manual label.
                val te = if (response!!.indexOf("is_auto_track") > 0) {
                    z24.b.TYPE_MOBILE.displayName + "-自动埋点-线上环境"
                } else {
                    z24.b.TYPE_MOBILE.displayName + "-手动埋点-线上环境"
                }
                z24.h_2.a.a.a(response, te)
            }
        }
    }

    override fun test(o: Any): Boolean {
        // Expects a Pair whose first element is itself a Pair, and returns true when that inner
        // first element is the e0 class, as in Pair(Pair(e0::class.java, x), y). A null outer
        // first throws from checkNotNull, and other shapes fail the casts.
        val first = (o as Pair<*, *>).first
        Intrinsics.checkNotNull(first)
        return (first as Pair<*, *>).first == e0::class.java
    }

    /**
     * a, c, f, j, m and onSuccess do nothing.
     */
    override fun a() {}

    override fun c(o: Any) {}

    override fun e(throwable: Throwable) {
        // Passes negativeTrigger and the throwable's string form to SurpriseBoxManager.a.
        SurpriseBoxManager.a("negativeTrigger", throwable.toString())
    }

    override fun f() {}

    override fun j() {}

    override fun m() {}

    override fun onSuccess() {}
}
