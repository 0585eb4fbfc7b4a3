/*
 * Builds the animated switch between capsule view states and keeps one view object per state key.
 * The init block fills stateViews from the configured states, sharing a view that already supports
 * a state and adding a Mini view when enabled. buildTransition looks up the two views and uses a
 * fallback transition for a shared view, or exit and enter steps chosen by reinforce type, then
 * wraps them with StateChangeStart, StateChangeUpdate and StateChangeFinish objects.
 * refreshCapsule re-applies currentState, and loadImages adds its icon subscription to
 * disposables.
 */
package capsule.state.view

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue
import capsule.state.CapsuleOptions
import capsule.state.CapsuleSettings
import capsule.state.CapsuleStateConfig
import capsule.state.ExpandState
import capsule.state.MiniState
import capsule.state.PanelState
import capsule.state.ReinforceType
import capsule.state.ThemedState
import capsule.state.ViewState
import capsule.widget.MarkViewContainer
import com.xingin.matrix.base.R
import com.xingin.matrix.nns.commonnns.widgets.CommonNnsSweepMaskView
import com.xingin.widgets.XYImageView
import iconloader.DynamicIconOnSubscribe
import imageloader.ImageOptions
import viewtransform.ViewTransformUtils
import viewutils.ViewVisibilityHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class StateViewController(
        val state: CapsuleStateConfig,
        val config: CapsuleOptions,
        val view: MarkViewContainer,
        val settings: CapsuleSettings
) {
    /**
     * Each call returns a new view; the when is an expression, so every ViewState type needs a
     * branch here.
     */
    class StateViewFactory {

        fun createStateView(state: ViewState): ImageLayerView =
                when (state) {
                    MiniState -> IconState()
                    PanelState -> CommonNnsPanelView()
                    is ThemedState -> SloganStateView()
                    ExpandState -> ExpandCapsuleState()
                }
    }

    var onStateChanged: ((ViewState) -> Unit)? = null

    /**
     * Keyed by ViewState.key(); several keys may point to one shared instance.
     */
    val stateViews = HashMap<String, ImageLayerView>()

    /**
     * Requires at least one configured state; an empty list throws during construction.
     */
    val initialState = state.states[0].state
    var currentState = initialState

    val disposables = CompositeDisposable()

    var slideAnimator: ObjectAnimator? = null

    /**
     * 100dp converted to pixels, e.g. 275 at density 2.75.
     */
    var maxWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            100f,
            Resources.getSystem().displayMetrics
    ).toInt()

    fun buildTransitionFromCurrent(nextState: ViewState) = buildTransition(
            currentState,
            nextState
    )

    fun buildTransition(
            currentState: ViewState,
            nextState: ViewState
    ): gp4.b {
        // Same key means nothing to animate: pp4.g.b is returned before any view lookup and before
        // the start and finish objects are built.
        if (currentState.key() == nextState.key()) {
            return pp4.g.b
        }
        // A key with no view returns pp4.h built from an Exception naming the state, instead of
        // throwing.
        val currentStateView =
                stateViews[currentState.key()]
                        ?: return pp4.h(Exception("The stateView with currentState[$currentState] not found!"))
        val nextStateView =
                stateViews[nextState.key()]
                        ?: return pp4.h(Exception("The stateView with nextState[$nextState] not found!"))

        val transition: gp4.b =
                if (currentStateView == nextStateView) {
                    currentStateView.createFallbackTransition(
                            currentState,
                            nextState,
                            state.reinforceType
                    )
                } else {
                    when (state.reinforceType) {
                        ReinforceType.ORIGINAL -> {
                            val exitTransition = currentStateView.createAction(
                                    nextState,
                                    state.reinforceType
                            )
                            val enterTransition = nextStateView.createTransition(
                                    currentState,
                                    nextState,
                                    state.reinforceType
                            )
                            // The capsule sweep only follows when one of the views animates
                            val hasAnimation = exitTransition != null || enterTransition != null
                            // Exit step first, then enter; a null action becomes a step that calls
                            // hideLayer and a null transition a step that calls applyState.
                            val transitions = mutableListOf(
                                    exitTransition ?: pp4.j { currentStateView.hideLayer() },
                                    enterTransition ?: pp4.j { nextStateView.applyState(nextState) }
                            )
                            // The sweep also needs the capsule enabled; its 400 and 100 equal the
                            // default duration and delay of SloganStateView.createAlphaAnimator.
                            if (hasAnimation && settings.capsuleEnabled) {
                                transitions.add(
                                        pp4.c(
                                                CapsuleSweepTransition(
                                                        currentStateView,
                                                        nextStateView,
                                                        400L,
                                                        100L,
                                                        this
                                                )
                                        )
                                )
                            }
                            pp4.k(transitions)

                        }
                        // MARQUEE uses the same exit and enter fallbacks but never adds the
                        // capsule sweep; any other reinforce type returns pp4.g.b.
                        ReinforceType.MARQUEE -> {
                            pp4.b(
                                    listOf(
                                            currentStateView.createAction(
                                                    nextState,
                                                    state.reinforceType
                                            )
                                                    ?: pp4.j { currentStateView.hideLayer() },
                                            nextStateView.createTransition(
                                                    currentState,
                                                    nextState,
                                                    state.reinforceType
                                            )
                                                    ?: pp4.j { nextStateView.applyState(nextState) }
                                    )
                            )
                        }
                        else -> pp4.g.b
                    }
                }

        // StateChangeStart is placed before the transition in the array, StateChangeUpdate is
        // passed to f, and StateChangeFinish fills the last slot of pp4.n after an empty consumer
        // and an empty action.
        val started = pp4.a(
                arrayOf<gp4.g>(StateChangeStart(currentState, this, nextState), transition)
        ).f(StateChangeUpdate(this, nextState))
        val finished = pp4.n(
                started,
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                StateChangeFinish(this, nextState, currentStateView, nextStateView)
        )
        // The lambda given here cancels slideAnimator if one is set.
        return pp4.f(finished) { slideAnimator?.cancel() }
    }

    /**
     * With the capsule enabled, re-applies currentState to its view and returns quietly if that
     * key has no view; with it disabled, the capsule is hidden instead.
     */
    fun refreshCapsule() {
        if (settings.capsuleEnabled) {
            val currentStateView = stateViews[currentState.key()] ?: return

            // post defers applyState to the view's message queue, so it runs on the main thread
            // after this call returns.
            view.post {
                currentStateView.applyState(currentState)
            }
        } else {
            ViewVisibilityHelper.hide(view.findCachedViewById(R.id.capsule) as CommonNnsSweepMaskView)
        }

    }

    /**
     * Null when no view was registered for the state's key.
     */
    fun getStateView(state: ViewState): ImageLayerView? = stateViews[state.key()]

    companion object {

        @JvmField
        val factory = StateViewFactory()

        /**
         * Sets the static icon, subscribes to the dynamic icon with a DynamicIconConsumer, loads
         * the cover with a placeholder color and rounds the cover corners by 4dp.
         */
        @JvmStatic
        fun loadImages(
                controller: StateViewController,
                capsuleIconUrl: String? = null,
                capsuleDynamicIconUrl: String? = null,
                coverUrl: String? = null,
                noAnim: Boolean = true
        ) {
            val capsuleIcon = controller.view.findCachedViewById(R.id.icon) as XYImageView
            capsuleIcon.setImageURI(capsuleIconUrl)
            val dynamicIcon = Single.create(DynamicIconOnSubscribe(capsuleDynamicIconUrl))
            val observer = op4.j(DynamicIconConsumer(controller, noAnim)) { }
            dynamicIcon.subscribe(observer)
            // Kept in disposables so clearing or disposing that CompositeDisposable also disposes
            // this subscription.
            controller.disposables.add(observer)

            val coverImageView = controller.view.findCachedViewById(R.id.cover) as XYImageView
            coverImageView.loadImage(
                    ImageOptions(
                            coverUrl ?: "",
                            placeHolder = R.color.matrix_common_nns_cover_placeholder_color
                    )
            )
            ViewTransformUtils.setCornerRadius(
                    controller.view.findCachedViewById(R.id.cover) as XYImageView,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                    )
            )
        }
    }

    /**
     * Runs after all property initializers, so stateViews already exists. For each configured
     * state it skips a key already present, reuses the first view whose getSupportedStates()
     * contains the state, or creates a new view.
     */
    init {
        state.states.forEach { item ->
            val stateKey = item.state
            val key = stateKey.key()

            // return@forEach skips only this item, so a duplicate key keeps its first view.
            if (stateViews.containsKey(key)) return@forEach

            // A view that already supports this state is shared instead of creating another one
            var stateView = stateViews.values.firstOrNull { stateKey in it.getSupportedStates() }


            // Only a newly created view is bound to the container and settings here; a reused view
            // keeps the binding it got when first created.
            if (stateView == null) {
                stateView = factory.createStateView(stateKey)

                stateView.viewHolder = view
                stateView.layerState = settings
            }

            stateViews[key] = stateView
        }

        // The Mini view goes under the literal key Mini and is created directly, without the
        // shared-view check above, unless that key is already taken.
        if (config.miniEnabled) {
            val miniCapsuleState = MiniState

            if (!stateViews.containsKey("Mini")) {
                val miniCapsuleView = factory.createStateView(miniCapsuleState)

                miniCapsuleView.viewHolder = view
                miniCapsuleView.layerState = settings

                stateViews["Mini"] = miniCapsuleView
            }
        }
    }
}
