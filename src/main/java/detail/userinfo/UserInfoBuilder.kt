/*
 * Assembles the author-info header of a detail feed item. buildPresenter uses a
 * DetailFeedUserInfoView supplied by the caller, or creates one. It pairs that view with a new
 * UserInfoController and with a component built from the router module and the builder's
 * dependency. The dependency interface lists what the rest of the header needs, including the
 * page-event observer, the link and track helpers, the timely-rec parameter helper and the page
 * intent.
 */
package detail.userinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.common.user.DetailFeedUserInfoView
import contextwrapper.ContextWrapper
import dagger.Component
import dagger.Module
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import io.reactivex.Observer
import itemstate.ItemState
import link.LinkHelper
import pageevent.PageEvent
import pageintent.PageIntent
import timelyrec.TimelyRecInterfaceParamHelper
import trackdata.TrackDataHelper

class UserInfoBuilder(dependency: UserInfoDependency) :
  BaseBuilder2<DetailFeedUserInfoView, UserInfoBuilder2, UserInfoBuilder.UserInfoDependency>(dependency) {
  @Component(dependencies = [UserInfoDependency::class], modules = [UserInfoViewHolder::class])
  interface UserInfoComponent : BaseComponent<UserInfoController>

  @Module
  class UserInfoViewHolder(
    view: DetailFeedUserInfoView, controller: UserInfoController
  ) : BaseRouter<DetailFeedUserInfoView, UserInfoController>(view, controller)

  interface UserInfoDependency {
    fun provideContextWrapper(): ContextWrapper
    fun provideAdapter(): MultiTypeAdapter
    fun provideTrackDataHelper(): TrackDataHelper
    fun getPageEventsObserver(): Observer<PageEvent>
    fun getLinkHelper(): LinkHelper
    fun getItemStateSubject(): fq4.h_2<Pair<Int, ItemState>>
    fun getAsyncWidgetEntityObservable(): gp4.s_2<Triple<() -> Int, NoteFeed, Any?>>
    fun getTimelyRecParamHelper(): TimelyRecInterfaceParamHelper
    fun getPageIntent(): PageIntent
  }

  fun buildPresenter(
    viewGroup: ViewGroup?,
    customView: DetailFeedUserInfoView?
  ): UserInfoBuilder2 {
    // A non-null customView always wins, so a view already in the hierarchy can be reused;
    // otherwise createView builds one under viewGroup.
    val homeFeedHeaderNormalTitleView = customView ?: createView(viewGroup)
    val controller = UserInfoController()
    return UserInfoBuilder2(
      homeFeedHeaderNormalTitleView,
      controller,
      detail.userinfo.UserInfoComponent(UserInfoViewHolder(homeFeedHeaderNormalTitleView, controller), dependency)
    )
  }

  /**
   * Views made here get the id R.id.userInfoLayout. A customView passed to buildPresenter keeps
   * whatever id it already has.
   */
  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup) =
    DetailFeedUserInfoView(inflater.context).also { it.id = R.id.userInfoLayout }
}
