/*
 * Applies the night theme for challenge cards only, ignoring the string it receives.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController

class OnChallengeCardClick(val controller: NnsDetailController) : (String) -> Unit {

    override fun invoke(it: String) {
        if (controller.getNnsType() == "challenge_card") {
            controller.presenter.applyNightTheme()
        }
    }
}
