/*
 * Builds and sends tracking for a profile-page guide card and starts the guide's network calls.
 * The shared state is guideBean, which the builder lambdas here and other objects in this package
 * read; none of these methods assigns it. subscribeGuide listens for account updates and, unless
 * restricted, fetches the guide on an IO thread and delivers it to a subscriber on the main
 * thread; sendProfileGuideFeedback posts feedback the same way. buildGuideCard and
 * trackGuideImpression stop without tracking when the bean or its title is null.
 */
package profile.noteguide

import api.ApiFactory
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.xingin.account.AccountManager
import com.xingin.matrix.noteguide.GrowthNoteGuiderBean
import com.xingin.matrix.noteguide.NoteGuideService
import executor.TaskExecutor
import feedback.FeedbackSubscribers
import guiderlog.GuiderErrorLogger
import impression.ImpressionInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.ErrorLogger
import login.LoginSubscribers
import restriction.RestrictionChecker
import subscribers.AccountErrorSubscriber
import subscribers.GuiderSubscriber
import tracker.TrackBuilder
import trackermodel.TrackerModel

object NoteGuideTracker {
    /**
     * The title is captured once at method start, but id and source are reread inside the index
     * lambdas, so they reflect guideBean when the builder runs them.
     */
    var guideBean: GrowthNoteGuiderBean? = null

    /**
     * Identical to ProfilePageTrackConfig; one feeds buildGuideCard and the other
     * trackGuideImpression.
     */
    private object ProfilePageConfig : (TrackerModel.Page.Builder) -> Unit {
        override fun invoke(config: TrackerModel.Page.Builder) {
            config.setPageType(TrackerModel.PageType.profile_page)
        }
    }

    private object MessageCardClickEvent : (TrackerModel.Event.Builder) -> Unit {
        override fun invoke(event: TrackerModel.Event.Builder) {
            event.setTargetType(TrackerModel.TargetType.message_card_target)
            event.setAction(TrackerModel.Action.click)
            event.setTargetDisplayType(TrackerModel.TargetDisplayType.message_card_note)
            event.setPointId(3504)
        }
    }

    private object ProfilePageTrackConfig : (TrackerModel.Page.Builder) -> Unit {
        override fun invoke(config: TrackerModel.Page.Builder) {
            config.setPageType(TrackerModel.PageType.profile_page)
        }
    }

    /**
     * Unlike MessageCardClickEvent, this sets no point id.
     */
    private object MessageCardEvent : (TrackerModel.Event.Builder) -> Unit {
        override fun invoke(event: TrackerModel.Event.Builder) {
            event.setTargetType(TrackerModel.TargetType.message_card_target)
            event.setAction(TrackerModel.Action.click)
            event.setTargetDisplayType(TrackerModel.TargetDisplayType.message_card_note)
        }
    }

    fun buildGuideCard(isStyleB: Boolean): ImpressionInfo {
        val bean = guideBean
        val title = bean?.title
        // A null bean or null title yields ImpressionInfo(false, 0) and no builder.
        if (title == null) {
            return ImpressionInfo(false, 0)
        }

        val tb = TrackBuilder().apply {
            withIndex {
                setTitle(title)
                setPosition(0L.toString())
                // Variant B gives style 2; any other case gives 1.
                setStyle(if (isStyleB) 2 else 1)
                setObjectId(guideBean?.id)
                setSource(guideBean?.source ?: "")
            }

            withPage(ProfilePageConfig)
            withEvent(MessageCardClickEvent)
        }
        // Pairs point id 3504 with the builder; track() is not called here, so sending is left to
        // whoever uses the result.
        return ImpressionInfo(3504, tb)
    }

    /**
     * Builds the same index fields as buildGuideCard but sends at once through track(), with
     * MessageCardEvent.
     */
    fun trackGuideImpression(isStyleB: Boolean) {
        val bean = guideBean
        val title = bean?.title
        if (title == null) {
            return
        }
        TrackBuilder().apply {
            withIndex {
                setTitle(title)
                setPosition(0L.toString())
                setStyle(if (isStyleB) 2 else 1)
                setObjectId(guideBean?.id)
                setSource(guideBean?.source ?: "")
            }

            withPage(ProfilePageTrackConfig)
            withEvent(MessageCardEvent)
        }.track()
    }

    fun sendProfileGuideFeedback(
        messageId: Int,
        feedbackValue: String,
        feedbackType: String
    ) {
        val login = ApiFactory.create(NoteGuideService::class.java)
        val interceptable = login.profileGuideFeedback(
            messageId,
            feedbackValue,
            feedbackType
        ).subscribeOn(TaskExecutor.io())

        val interceptable2 = interceptable.observeOn(AndroidSchedulers.mainThread())
        // The UNBOUND scope never disposes, so the subscription lasts until the request completes
        // or errors.
        val autoDisposable = interceptable2.`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
        autoDisposable.subscribe(FeedbackSubscribers.onNext, ErrorLogger.onFeedbackError)
    }

    fun subscribeGuide() {
        val manager = AccountManager
        val userLoginStateLiveData = manager.accountUpdates
        val lifecycleOwner = ScopeProvider.UNBOUND
        val autoDisposable = userLoginStateLiveData.`as`(AutoDispose.autoDisposable(lifecycleOwner))
        // Each call adds another account-update subscription, also bound to the never-disposing
        // scope.
        autoDisposable.subscribe(LoginSubscribers.onAccountUpdate, AccountErrorSubscriber.onError)

        // The guide is fetched only when not restricted; the account subscription above is made
        // either way.
        if (!RestrictionChecker.isRestricted()) {
            val service = ApiFactory.create(NoteGuideService::class.java)
            val observable = service.growthNoteGuider()

            val scheduled = observable.subscribeOn(TaskExecutor.io())
            val mainThread = scheduled.observeOn(AndroidSchedulers.mainThread())
            val autoDisposable2 = mainThread.`as`(AutoDispose.autoDisposable(lifecycleOwner))
            autoDisposable2.subscribe(GuiderSubscriber.onGuiderLoaded, GuiderErrorLogger.onError)
        }
    }
}
