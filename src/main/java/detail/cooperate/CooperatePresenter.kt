/*
 * Presenter holding the cooperate button view and its fade-out animation.
 */
package detail.cooperate

import android.animation.AnimatorSet
import com.xingin.matrix.detail.item.async.cooperate.DetailFeedCooperateBtnView
import linker.BasePresenter

class CooperatePresenter(view: DetailFeedCooperateBtnView) :
    BasePresenter<DetailFeedCooperateBtnView>(view) {
    /**
     * Built once on first read by the factory, without locking under LazyThreadSafetyMode.NONE.
     */
    val animatorSet: AnimatorSet by lazy(LazyThreadSafetyMode.NONE, CooperateAnimatorSetFactory(view))
}
