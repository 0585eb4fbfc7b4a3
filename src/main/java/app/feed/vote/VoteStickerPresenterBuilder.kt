/*
 * Binds a VoteStickerContainer screen, the vote controller and the builder's component through
 * BaseComponent2, adding no members.
 */
package app.feed.vote

import android.view.View
import linker.BaseComponent2

class VoteStickerPresenterBuilder(screen: VoteStickerContainer,
                                  controller: VideoVoteStickerController,
                                  arg: VoteStickerBuilder.VoteStickerComponent)
    : BaseComponent2<View, VideoVoteStickerController, VoteStickerPresenterBuilder, VoteStickerBuilder.VoteStickerComponent>(screen, controller, arg)
