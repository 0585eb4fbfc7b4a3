package com.xingin.matrix

import android.app.Application
import app.lifecycle.AppStateListener
import app.nearby.NearbyPermissionManager
import applifecycle.AppLifecycle
import backend.Backend
import bind.ActivityTracker
import bind.SnsBindManager
import com.xingin.login.activity.WelcomeActivity
import login.LoginValidator
import petalevent.PetalEvents
import socialsdk.SocialSdk
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.utils.XYUtilsCenter
import env.AppEnv

/**
 * The app: sets up its environment (context, image loading), its route table, and points its
 * service locator at the backend (here the in-process replacement) and the sign-in services;
 * then its trackers of pages, app lifecycle and plugin errors, and the phone-bind set-up.
 */
class MatrixApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        XYUtilsCenter.init(this)
        AppEnv.init(this)
        Routers.register("xhsdiscover://note_detail", DetailFeedActivity::class.java)
        Backend.install()
        Routers.register(LoginValidator.LOGIN_LINK, WelcomeActivity::class.java)
        SocialSdk.install()
        registerActivityLifecycleCallbacks(ActivityTracker())
        AppLifecycle.install(this, NearbyPermissionManager.instance, AppStateListener)
        PetalEvents.register(NearbyPermissionManager.instance)
        SnsBindManager.init(this, false)
    }
}
