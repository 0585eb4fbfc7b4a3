/*
 * Router that joins the return button view, its ReturnBtnInteractor and a ReturnBtnParent
 * component; ReturnBtnBuilder.buildView creates it with the interactor shared with
 * ReturnBtnViewScope.
 */
package app.prirarel.di

import arch.BaseComponent2
import com.xingin.matrix.detail.item.common.back.DetailPriraRelBtnView

class ReturnBtnRouter constructor(
    view: DetailPriraRelBtnView,
      interactor: ReturnBtnInteractor,
      component: ReturnBtnBuilder.ReturnBtnParent) :
    BaseComponent2<DetailPriraRelBtnView, ReturnBtnInteractor, ReturnBtnRouter, ReturnBtnBuilder.ReturnBtnParent>(
        view,
        interactor,
        component
    )
