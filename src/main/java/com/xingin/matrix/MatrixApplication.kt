package com.xingin.matrix

import android.app.Application
import app.inject.activitypage.MusicPageActivity
import app.melrora.MelroRaSettingActivity
import backend.Backend
import com.weltetia.aura.core.AuraRuntime
import com.weltetia.content.component.page.ContentPageActivity
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.nns.detail.NnsDetailActivity
import com.xingin.matrix.nns.detail.NnsDetailController
import com.xingin.utils.XYUtilsCenter
import env.AppEnv

/**
 * The app: sets up its environment (context, image loading), its route table, and points its
 * service locator at the backend (here the in-process replacement).
 */
class MatrixApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        XYUtilsCenter.init(this)
        AppEnv.init(this)
        Routers.register("xhsdiscover://note_detail", DetailFeedActivity::class.java)
        Routers.register(MusicPageActivity.ROUTE, MusicPageActivity::class.java)
        Routers.register("xhsdiscover://content", ContentPageActivity::class.java)
        Routers.register(MelroRaSettingActivity.ROUTE, MelroRaSettingActivity::class.java)
        Routers.register(NnsDetailController.ROUTE, NnsDetailActivity::class.java)
        Backend.install()
        AuraRuntime.init(this)
    }
}
