/*
 * Drives the user-info row once attached. It styles the nickname from page-intent flags, hands
 * each new note data item to a tracked bind action, starts the live avatar animation and signals
 * visibility when its own item becomes visible, routes tracked clicks to UserInfoClickHandler, and
 * records avatar impressions. Every lateinit field must be injected before onAttach reads it. The
 * helper classes given this controller read note, positionProvider and dataHelper from it.
 */
package detail.userinfo

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import arch.BaseController
import bindmonitor.Tracker
import bindtype.TrackingType
import clicktrack.TrackAction
import clicktrack.TrackUtils
import color.ColorParser
import com.xingin.entities.notedetail.NoteFeed
import detailcontext.ContextWrapper
import ext.bindLifecycle
import feedaction.NoteActionFunc
import fq4.h_2
import gp4.s_2
import io.reactivex.Observer
import notedata.DataHelper
import pageevent.PageEvent
import pageintent.PageIntent
import timelyrec.TimelyRecInterfaceParamHelper
import trackhelper.TrackHelper
import visibility.ItemVisibility
import visibility.VisibilityState
import io.reactivex.internal.functions.Functions

class UserInfoController : BaseController<UserInfoPresenter, UserInfoController, UserInfoBuilder2>() {
    lateinit var contextWrapper: ContextWrapper

    /**
     * Each triple carries a position supplier, the note and an extra value; only the supplier is
     * invoked here, and the whole triple goes to UserInfoBindAction.
     */
    lateinit var updateDateObservable: s_2<Triple<() -> Int, NoteFeed, Any>>

    lateinit var pageEventsObserver: Observer<PageEvent>

    lateinit var timelyRecInterfaceParamHelper: TimelyRecInterfaceParamHelper

    lateinit var pageIntentImpl: PageIntent

    lateinit var helper: TrackHelper

    lateinit var itemVisibilityStateSubject: h_2<Pair<Int, ItemVisibility>>

    var note: NoteFeed = NoteFeed()
    /**
     * Until it is replaced, the visibility check below matches only an event carrying position -1.
     */
    var positionProvider: () -> Int = MinusOneSupplier
    lateinit var dataHelper: DataHelper
    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        // The radius and the vertical offset are both 1dp, converted to pixels with the system
        // display metrics; -1 is the fallback passed to the colour parser.
        if (pageIntentImpl.showNickNameShadow()) {
            presenter.view.matrixNickNameView.paint.setShadowLayer(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics),
                0f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics),
                ColorParser.parseColor("#1F000000", -1)
            )
        }
        // Each emission is dispatched as a non-video bind, passing both the current provider and
        // the position read from the emitted supplier.
        updateDateObservable.bindLifecycle(this) { data ->
            Tracker.dispatch(
                positionProvider,
                data.first(),
                this@UserInfoController,
                "UserInfoController -> onBindData",
                TrackingType.NONE_VIDEO,
                UserInfoBindAction(this@UserInfoController, data, 0)
            )
        }
        // An event for another position, or any state other than VISIBLE, is ignored; both targets
        // are nullable, so nothing happens until the presenter sets them.
        itemVisibilityStateSubject.bindLifecycle(this) { (first, second) ->
            if (first == positionProvider() && second == VisibilityState.VISIBLE) {
                presenter.liveAnimAction?.invoke()
                presenter.visibleSubject?.a(Unit)
            }
        }
        // 监听点击
        val userInfoClick = TrackUtils.withTrack(
            TrackUtils.clicks(presenter.view),
            TrackAction.CLICK,
            UserInfoTrackProvider(this)
        )
        // Click events pass through NoteActionFunc with code 20 before the click handler consumes
        // them.
        userInfoClick.M(NoteActionFunc(this, 20), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            .bindLifecycle(this, UserInfoClickHandler(this))
        // Small-nickname mode uses text size 14 and a -4dp start margin, which pulls the name
        // toward the avatar; toInt truncates the fractional pixels.
        if (pageIntentImpl.isSmallNickName()) {
            presenter.view.setNickNameSize(14f)
            presenter.view.setNickNameMarginStart(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4f, Resources.getSystem().displayMetrics)
                    .toInt()
            )
        }
        // Each avatar holder emitted by the presenter is tracked by UserRnftImpressionFunction for
        // as long as this controller's lifecycle binding lasts.
        presenter.userRnftImpressionSubject.bindLifecycle(this, UserRnftImpressionFunction(this))
    }
}
