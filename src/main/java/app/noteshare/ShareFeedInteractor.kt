/*
 * Ties the share user view, ShareFeedController and the builder's component together, adding
 * nothing beyond the base class.
 */
package app.noteshare

import framework.BaseComponent2
import shareuser.ShareUserItemView

class ShareFeedInteractor(
    view: ShareUserItemView,
    controller: ShareFeedController,
    component: ShareFeedBuilder.ShareFeedComponent
) : BaseComponent2<ShareUserItemView, ShareFeedController, ShareFeedInteractor, ShareFeedBuilder.ShareFeedComponent>(
    view, controller, component
)
