package com.xingin.matrix.nns.detail.service

import com.xingin.entities.nns.NnsInfo
import io.reactivex.Observable
import result.CommonResult

/** The server's NNS calls: an NNS's detail, and collecting templates and image templates (ids) for a target. */
interface TemplateService {
    fun getNnsDetail(nnsId: String, nnsType: String): Observable<NnsInfo>

    fun collectTemplates(targetId: String, ids: List<String>, source: String): Observable<CommonResult>

    fun uncollectTemplates(targetId: String, ids: List<String>): Observable<CommonResult>

    fun collectImageTemplates(targetId: String, ids: List<String>, source: String): Observable<CommonResult>

    fun uncollectImageTemplates(targetId: String, ids: List<String>): Observable<CommonResult>
}
