/*
 * Builds the user-info component around its view, controller and dependency component, and on
 * creation copies the page intent from the component's dependencies into the presenter.
 */
package detail.userinfo

import arch.BaseComponent2
import com.xingin.matrix.detail.item.common.user.DetailFeedUserInfoView
import java.util.Objects

class UserInfoBuilder2(
    view: DetailFeedUserInfoView,
    controller: UserInfoController,
    component: UserInfoBuilder.UserInfoComponent
) : BaseComponent2<DetailFeedUserInfoView, UserInfoController, UserInfoBuilder2, UserInfoBuilder.UserInfoComponent>(
    view,
    controller,
    component
) {
    init {
        // The presenter's didLoad and the controller's flags read this lateinit value, so it must
        // be set before they run; a null page intent throws immediately here.
        controller.presenter.pageIntentImpl = Objects.requireNonNull(
            (component as UserInfoComponent).dependencies.getPageIntent(),
            "Cannot return null from a non-@Nullable component method"
        )
    }
}
