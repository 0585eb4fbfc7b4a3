/*
 * Drives the detail page's top bar: the back button, the friend strip and note switches.
 * NoteSwitched events publish a page source and either load the note in PeopleFeedDataCenter at
 * once or park its id in pendingNoteId. Each readyEvent reseeds the strip and flushes that parked
 * id. Friend feed note events are echoed back onto the head-bar subject as FriendFeedUpdate.
 * onAttach reads updateFriendFeed and both event subjects, so these must be injected first.
 */
package app.detail.topbar

import android.os.Bundle
import android.widget.ImageView
import arch.BaseController
import back.DetailBackDelegate
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.social.pf.FriendDiscoverBean
import com.xingin.entities.social.pf.TopFriendFeedListBean
import com.xingin.entities.social.pf.TopFriendFeedUserBean
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.page.event.HeadBarEvent
import friendfeed.FriendFeedNoteEvent
import peoplefeed.PeopleFeedDataCenter
import rxutils.LifecycleBinder
import track.TopBarTracker
import tracker.TrackModel
import wrapper.ContextWrapper

class TopBarInteractor : BaseController<TopBarViewController, TopBarInteractor, TopBarRouter>() {
    lateinit var contextWrapper: ContextWrapper
    /**
     * Used only if the object is also an fq4.b; otherwise seedFriendStrip does nothing.
     */
    lateinit var updateFriendFeed: gp4.s_2<Triple<() -> Int, TopFriendFeedListBean, Any?>>
    lateinit var headBarEventPublishSubject: fq4.d<HeadBarEvent>
    lateinit var friendFeedEventSubject: fq4.d<Any>
    /**
     * Receives one page source per switched note.
     */
    lateinit var pageSourceSubject: fq4.d<TrackModel.PageSource>
    /**
     * Read only when tracking a back click.
     */
    lateinit var parentSource: TrackModel.PageSource
    //笔记详情的数据，这里记录下是为了点击关闭按钮后退打点使用
    private var currentFeed: NoteFeed? = null
    //暂存一个待处理的noteId，等到 readyEvent 发出后再去处理
    private var pendingNoteId: String = ""


    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // If no activity is current the click does nothing. With the delegate enabled, the
        // delegate handles back and nothing is tracked here.
        LifecycleBinder.subscribe(LifecycleBinder.clicks(presenter.view.findCachedViewById<ImageView>(R.id.backBtn)), this) {
            val activity = contextWrapper.currentActivity()
            if (activity != null) {
                //启用返回代理时交由代理处理
                if (DetailBackDelegate.isEnabled()) {
                    DetailBackDelegate.onBack(activity)
                } else {
                    //打点
                    currentFeed?.let {
                        TopBarTracker.trackBack(
                            it.id,
                            it.type,
                            TopBarTracker.Action.CLICK,
                            parentSource
                        )
                    }

                    activity.supportFinishAfterTransition()
                }
            }
        }

        //用当前的好友列表初始化顶部好友栏
        // Seeded again each time the people feed is in (readyEvent below).
        fun seedFriendStrip() {
            val friendFeedSubject = updateFriendFeed as? fq4.b<Triple<() -> Int, TopFriendFeedListBean, Any?>>
            if (friendFeedSubject != null) {
                val users = ArrayList<TopFriendFeedUserBean>()
                // Feed items without a user are skipped.
                for (item in PeopleFeedDataCenter.feedItems) {
                    val user = item.user
                    if (user != null) {
                        users.add(user)
                    }
                }
                // Null when no listed user matches selectedUserId, which selects the mixed mode
                // below.
                val selectedUser = users.firstOrNull { it.id == PeopleFeedDataCenter.selectedUserId }
                //选中的用户推荐类型为 3 时，只展示同类型的用户
                val onlyRecommend = selectedUser != null && selectedUser.recommendType == 3
                val displayUsers = ArrayList<TopFriendFeedUserBean>()
                // isSelect is rewritten only on users that are shown; dropped users keep their old
                // flag.
                if (onlyRecommend) {
                    for (user in users) {
                        if (user.recommendType == 3) {
                            user.isSelect = user.id == PeopleFeedDataCenter.selectedUserId
                            displayUsers.add(user)
                        }
                    }
                } else {
                    for (user in users) {
                        // Mixed mode shows recommendType 0 and 3 and drops every other type.
                        if (user.recommendType in arrayOf(0, 3)) {
                            user.isSelect = user.id == PeopleFeedDataCenter.selectedUserId
                            displayUsers.add(user)
                        }
                    }
                }
                // In recommend-only mode, a true hasFollowed survives only if the last type-3 user
                // sits at or after the last type-0 user. For example, types [0,3,0] give 1 >= 2,
                // false, while [0,3] give 1 >= 0, true. With no type-0 user the right side is -1,
                // so it stays true.
                val hasFollowed = if (onlyRecommend && PeopleFeedDataCenter.hasFollowed) {
                    users.indexOfLast { it.recommendType == 3 } >= users.indexOfLast { it.recommendType == 0 }
                } else {
                    PeopleFeedDataCenter.hasFollowed
                }
                // hasRecommendUser is always true and the friend card is hidden only in
                // recommend-only mode. The first element always yields 0.
                friendFeedSubject.a(
                    Triple(
                        { 0 }, TopFriendFeedListBean(
                            hasFollowed = hasFollowed, cardType = PeopleFeedDataCenter.cardType, friendFeedDiscover = FriendDiscoverBean(), users =
                            displayUsers,
                            hasRecommendUser = true,
                            hideFriendCard = onlyRecommend
                        ), null
                    )
                )
            }
        }
        // The first seed uses whatever PeopleFeedDataCenter already holds at attach time.
        seedFriendStrip()

        LifecycleBinder.subscribe(headBarEventPublishSubject, this, ::handleHeadBarEvent)

        LifecycleBinder.subscribe(friendFeedEventSubject, this, ::handleFriendFeedEvent)

        LifecycleBinder.subscribe(PeopleFeedDataCenter.readyEvent, this) {
            seedFriendStrip()
            // Clearing the id after loading means each parked note loads once. Because each
            // deferral overwrites the last, only the most recent deferred note is loaded.
            if (pendingNoteId.isNotEmpty()) {
                PeopleFeedDataCenter.loadNote(pendingNoteId)
                pendingNoteId = ""
            }
        }
    }

    private fun handleHeadBarEvent(event: HeadBarEvent) {
        if (event is HeadBarEvent.NoteSwitched) {
            // Type "normal" maps to note_detail_r10; every other type maps to video_feed.
            val pageSource = if (event.noteFeed.type == "normal") TrackModel.PageSource.note_detail_r10 else TrackModel.PageSource.video_feed
            pageSourceSubject.a(pageSource)
            if (event.deferRequest || event.isPageLoading) {
                //暂存，等 readyEvent 发出后再处理
                pendingNoteId = event.noteFeed.id
            } else {
                PeopleFeedDataCenter.loadNote(event.noteFeed.id)
            }
            // Set on both paths, so back tracking and currentNoteId follow the new note even while
            // its load waits for readyEvent.
            currentFeed = event.noteFeed
            PeopleFeedDataCenter.currentNoteId = event.noteFeed.id
        }
    }

    private fun handleFriendFeedEvent(event: Any) {
        // Any other event type is ignored.
        if (event is FriendFeedNoteEvent) {
            headBarEventPublishSubject.a(HeadBarEvent.FriendFeedUpdate(event.friendFeedData, event.noteData))
        }
    }

}
