/*
 * Sets up the whole app once, when the process starts. Everything runs in onCreate after
 * super.onCreate, in a fixed order. Utilities and environment get the context first. Routes are
 * registered next, then the backend, player and runtime services are installed. Last come the
 * login route, the social SDK, and the activity, lifecycle, event and phone-bind listeners.
 */
package com.xingin.matrix

import android.app.Application
import app.inject.activitypage.MusicPageActivity
import app.melrora.MelroRaSettingActivity
import app.video.tab.VideoTabActivity
import app.lifecycle.AppStateListener
import app.nearby.NearbyPermissionManager
import applifecycle.AppLifecycle
import backend.Backend
import bind.ActivityTracker
import bind.SnsBindManager
import chat.ChatListActivity
import com.weltetia.aura.core.AuraRuntime
import com.weltetia.content.component.page.ContentPageActivity
import com.xingin.android.xhscomm.router.Routers
import com.xingin.login.activity.WelcomeActivity
import com.xingin.matrix.daily_choice.page.DailyChoiceActivity
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.nns.detail.NnsDetailActivity
import com.xingin.matrix.nns.detail.NnsDetailController
import com.xingin.matrix.notedetail.page.NoteDetailActivity
import com.xingin.redplayer.speed.RedPlayerModule
import com.xingin.utils.XYUtilsCenter
import env.AppEnv
import login.LoginValidator
import petalevent.PetalEvents
import profile.ProfileActivity
import socialsdk.SocialSdk

/**
 * The app: sets up its environment (context, image loading), its route table, and points its
 * service locator at the backend (here the in-process replacement), the video player module and
 * the sign-in services; then its trackers of pages, app lifecycle and plugin errors, and the
 * phone-bind set-up.
 */
class MatrixApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // These two get the application context before any route is registered or any service is
        // installed.
        XYUtilsCenter.init(this)
        AppEnv.init(this)
        // Note detail and video feed links both open DetailFeedActivity, so one page serves both
        // entries.
        Routers.register("xhsdiscover://note_detail", DetailFeedActivity::class.java)
        Routers.register("xhsdiscover://video_feed", DetailFeedActivity::class.java)
        Routers.register(MusicPageActivity.ROUTE, MusicPageActivity::class.java)
        Routers.register("xhsdiscover://content", ContentPageActivity::class.java)
        Routers.register(MelroRaSettingActivity.ROUTE, MelroRaSettingActivity::class.java)
        Routers.register(NnsDetailController.ROUTE, NnsDetailActivity::class.java)
        Routers.register(DailyChoiceActivity.ROUTE, DailyChoiceActivity::class.java)
        Routers.register(ChatListActivity.ROUTE, ChatListActivity::class.java)
        Routers.register(ProfileActivity.ROUTE, ProfileActivity::class.java)
        // ProfileActivity is reachable by two keys, its own ROUTE and this link.
        Routers.register("exampleapp://other_user_page", ProfileActivity::class.java)
        Routers.register(VideoTabActivity.ROUTE, VideoTabActivity::class.java)
        Routers.register(NoteDetailActivity.ROUTE, NoteDetailActivity::class.java)
        // The backend, player module and Aura runtime are installed here, after the routes and
        // before the login route and social SDK.
        Backend.install()
        RedPlayerModule.install()
        AuraRuntime.init(this)
        // After this, LoginValidator's login link opens WelcomeActivity.
        Routers.register(LoginValidator.LOGIN_LINK, WelcomeActivity::class.java)
        SocialSdk.install()
        // The callbacks only report activity events from here on, so the tracker hears nothing
        // about activities created before this line.
        registerActivityLifecycleCallbacks(ActivityTracker())
        // The one NearbyPermissionManager instance goes to both AppLifecycle and PetalEvents, so
        // the same object receives app-state changes and those events.
        AppLifecycle.install(this, NearbyPermissionManager.instance, AppStateListener)
        PetalEvents.register(NearbyPermissionManager.instance)
        SnsBindManager.init(this, false)
    }
}
