/*
 * Links the view, interactor and component that ContinuousPlayBuilder.buildRouter creates, adding
 * nothing beyond BaseLinker.
 */
package detail.continuousplay

import com.xingin.matrix.detail.item.video.playnext.VideoContinuousPlayView
import linker.BaseLinker

class ContinuousPlayRouter(
    view: VideoContinuousPlayView,
    interactor: ContinuousPlayInteractor,
    component: ContinuousPlayBuilder.ContinuousPlayComponent
) : BaseLinker<VideoContinuousPlayView, ContinuousPlayInteractor, ContinuousPlayRouter, ContinuousPlayBuilder.ContinuousPlayComponent>(view, interactor, component)
