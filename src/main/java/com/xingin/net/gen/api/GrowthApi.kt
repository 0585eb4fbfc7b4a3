package com.xingin.net.gen.api

import com.xingin.entities.BaseUserBean
import netgen.ApiCall
import netgen.ApiResponse

/** The server's growth calls (generated API). */
interface GrowthApi {
    /** Sends an SMS code of codeType to the phone. */
    fun apiSnsV1SystemServiceVfcCodeGet(phone: String, zone: String, codeType: String): ApiCall<ApiResponse<Any>>

    fun apiSnsV2RecommendUserSocialGet(scene: String, isUseGuest: Int): ApiCall<ApiResponse<List<BaseUserBean>>>
}
