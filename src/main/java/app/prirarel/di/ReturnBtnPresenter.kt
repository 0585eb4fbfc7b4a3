/*
 * Presenter for the return button that only holds the DetailPriraRelBtnView it is given.
 */
package app.prirarel.di

import arch.BasePresenter
import com.xingin.matrix.detail.item.common.back.DetailPriraRelBtnView

class ReturnBtnPresenter constructor(view: DetailPriraRelBtnView) :
    BasePresenter<DetailPriraRelBtnView>(view)
