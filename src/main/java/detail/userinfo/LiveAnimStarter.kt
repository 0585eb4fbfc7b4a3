/*
 * Starts the live animation on the presenter's avatar view when invoked.
 */
package detail.userinfo

class LiveAnimStarter(private val presenter: UserInfoPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.view.matrixAvatarView.startLiveAnim()
    }
}
