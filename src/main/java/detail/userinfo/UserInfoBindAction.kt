package detail.userinfo

import com.xingin.entities.notedetail.NoteFeed

/**
 * Binds one update of the author row: the note and its position become the row's, and the row
 * shows the note's author (avatar with its live tag, nickname). payload is the update's kind
 * (0: a full bind).
 */
class UserInfoBindAction(
    private val controller: UserInfoController,
    private val data: Triple<() -> Int, NoteFeed, Any?>,
    private val payload: Int
) : () -> Unit {
    override fun invoke() {
        val note = data.second
        controller.positionProvider = data.first
        controller.note = note
        controller.presenter.bindAvatar(note)
        controller.presenter.view.matrixNickNameView.text = note.user.nickname
    }
}
