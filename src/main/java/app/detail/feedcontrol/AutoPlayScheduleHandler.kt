/*
 * Drives image auto-play from timeline progress ticks: each tick stores its position on the
 * controller, and once the position has moved at least 12 units past the restore point, the
 * gallery advances and the restore point moves up.
 */
package app.detail.feedcontrol

import player.progress.ImageAutoPlayAction

class AutoPlayScheduleHandler(
    private val controller: ImageGalleryController
) : (ImageAutoPlayAction) -> Unit {
    override fun invoke(action: ImageAutoPlayAction) {
        val currentPos = action.time
        controller.currentPosition = currentPos
        
        // -1 marks an unset restore point, so the first tick becomes the baseline; with ticks at 5
        // and then 17, the scroll fires at 17 because 17 - 5 = 12.
        if (controller.restorePosition == -1L) {
            controller.restorePosition = currentPos
        }
        
        // 时间线前进达到 12 后切到下一张图片
        if (currentPos - controller.restorePosition >= 12L) {
            controller.restorePosition = currentPos
            controller.scrollToNextImage()
        }
    }
}
