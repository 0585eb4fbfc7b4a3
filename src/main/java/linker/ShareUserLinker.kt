/*
 * Binds a ShareUserView, its ShareUserController and ShareUserComponent as one unit, naming itself
 * as the linker type.
 */
package linker

import shareuser.ShareUserComponent
import shareuser.ShareUserController
import shareview.ShareUserView

class ShareUserLinker(view: ShareUserView, controller: ShareUserController, component: ShareUserComponent) :
    com.xingin.foundation.framework.v2.BaseComponent2<ShareUserView, ShareUserController, ShareUserLinker, ShareUserComponent>(view, controller, component)
