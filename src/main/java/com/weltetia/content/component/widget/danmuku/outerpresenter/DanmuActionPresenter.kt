/*
 * Sends barrage delete and like-or-cancel requests as POSTs to the portal host and reports
 * outcomes to an optional Observable as keyed events. Each method builds an HttpSetting and
 * attaches a listener that maps errors, null replies, business failures and successes onto a
 * success or fail key. It then queues the setting on the shared async pool. The isRequesting flag
 * is shared: only the like request checks and sets it, while the error and end callbacks of both
 * requests clear it.
 */
package com.weltetia.content.component.widget.danmuku.outerpresenter

import com.weltetia.common.listui.Observable
import com.weltetia.common.network.HttpGroupUtils
import com.weltetia.content.component.widget.danmuku.outermodel.BarrageDelEntity
import com.weltetia.content.component.widget.danmuku.outermodel.BarrageLikeResultEntity
import com.weltetia.jdsdk.config.Configuration
import com.weltetia.jdsdk.network.toolbox.HttpError
import com.weltetia.jdsdk.network.toolbox.HttpGroup
import com.weltetia.jdsdk.network.toolbox.HttpResponse
import com.weltetia.jdsdk.network.toolbox.HttpSetting

class DanmuActionPresenter {
    /**
     * A delete that finishes while a like is in flight also resets this to false.
     */
    var isRequesting = false

    /**
     * Sends without consulting isRequesting, so a delete can run alongside any other request.
     */
    fun barrageDelRequest(observable: Observable?, barrageId: String?, contentId: String?, contentType: String?) {
        val httpSetting = HttpSetting()
        httpSetting.functionId = "barrageDel"
        httpSetting.putJsonParam("barrageId", barrageId)
        httpSetting.putJsonParam("contentId", contentId)
        httpSetting.putJsonParam("contentType", contentType)
        httpSetting.setEffect(0)
        httpSetting.setEffectState(0)
        httpSetting.isPost = true
        httpSetting.setHost(Configuration.getPortalHost())
        httpSetting.setUseFastJsonParser(true) //需要用fastJson解析
        httpSetting.setListener(object : HttpGroup.OnCommonNewListener<BarrageDelEntity?> {
            override fun onReady(settingParams: HttpGroup.HttpSettingParams?) {}
            override fun onError(error: HttpError?) {
                isRequesting = false
                observable?.postMainThread("deleteFail", "弹幕删除失败，请稍后再试")
            }

            override fun onEnd(httpResponse: HttpResponse?, response: BarrageDelEntity?) {
                isRequesting = false
                // A null parsed reply and a business failure both end as deleteFail. A failure
                // with a null or empty message falls back to the fixed text.
                if (response != null) {
                    if (response.isSuccess) {
                        // The server's message, possibly null, is the success payload.
                        observable?.postMainThread("deleteSuccess", response.message)
                    } else {
                        observable?.postMainThread("deleteFail", if (response.message.isNullOrEmpty()) "弹幕删除失败，请稍后再试" else response.message)
                    }
                } else {
                    observable?.postMainThread("deleteFail", "弹幕删除失败，请稍后再试")
                }
            }
        })
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting)
    }

    /**
     * Returns silently while isRequesting is true, so a repeated call before the reply arrives
     * sends nothing and posts no event.
     */
    fun barrageLikeRequest(observable: Observable?, id: String?, isLike: Boolean?) {
        if (isRequesting) {
            return
        }
        isRequesting = true
        val httpSetting = HttpSetting()
        httpSetting.functionId = "barrageLikeOrCancel"
        httpSetting.putJsonParam("barrageId", id)
        // Only isLike == true sends "1"; false and null both send "0", matching the cancel wording
        // used on failure.
        httpSetting.putJsonParam("optType", if (isLike == true) "1" else "0")
        httpSetting.setEffect(0)
        httpSetting.setEffectState(0)
        httpSetting.isPost = true
        httpSetting.setHost(Configuration.getPortalHost())
        httpSetting.setUseFastJsonParser(true) //需要用fastJson解析
        httpSetting.setListener(object : HttpGroup.OnCommonNewListener<BarrageLikeResultEntity?> {
            override fun onReady(settingParams: HttpGroup.HttpSettingParams?) {}
            override fun onError(error: HttpError?) {
                isRequesting = false
                // A null isLike gets the same cancel-like wording as false.
                observable?.postMainThread("likeOrCancelFail", if (isLike == true) "点赞失败，请稍后再试" else "取消点赞失败，请稍后再试")
            }

            override fun onEnd(httpResponse: HttpResponse?, entity: BarrageLikeResultEntity?) {
                isRequesting = false
                if (entity != null) {
                    if (entity.isSuccess) {
                        if (entity.result != null) {
                            // Copies the outer message into the payload so the success observer
                            // gets data and text in one object. A null result is still posted, as
                            // null.
                            entity.result!!.msg = entity.message
                        }
                        observable?.postMainThread("likeOrCancelSuccess", entity.result)
                    } else {
                        observable?.postMainThread("likeOrCancelFail", if (entity.message.isNullOrEmpty()) if (isLike == true) "点赞失败，请稍后再试" else "取消点赞失败，请稍后再试" else entity.message)
                    }
                } else {
                    observable?.postMainThread("likeOrCancelFail", if (isLike == true) "点赞失败，请稍后再试" else "取消点赞失败，请稍后再试")
                }
            }
        })
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting)
    }
}
