/*
 * Builds a new UserInfoPresenter from the holder's view on every get call; a view of any class
 * other than DetailFeedUserInfoView throws ClassCastException.
 */
package detail.userinfo;

import com.xingin.matrix.detail.item.common.user.DetailFeedUserInfoView;

import javax.inject.Provider;

public final class UserInfoPresenterProvider implements Provider<UserInfoPresenter> {
    public final UserInfoBuilder.UserInfoViewHolder module;

    public UserInfoPresenterProvider(UserInfoBuilder.UserInfoViewHolder module) {
        this.module = module;
    }

    @Override
    public final UserInfoPresenter get() {
        return new UserInfoPresenter((DetailFeedUserInfoView) module.getView());
    }
}
