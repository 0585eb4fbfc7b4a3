/*
 * Fills a share-user controller with a presenter over the holder's view, the holder's share info,
 * and the track helper, context wrapper, arguments and action stream its dependency provides.
 */
package shareuser

import asyncmvp.ComponentBuilder

/** Gives the share-user row's controller its view, what it shows and the page it is on. */
class ShareUserComponent(private val holder: ShareUserBuilder.ShareUserHolder, private val dependency: ShareUserBuilder.Dependency) :
    ShareUserBuilder.ShareUserScope {
    override fun inject(controller: ShareUserController) {
        controller.presenter = ShareUserPresenter(holder.view)
        controller.shareUserInfo = holder.shareInfo
        controller.dataHelper = dependency.provideTrackDataHelper()
        controller.contextWrapper = dependency.provideContextWrapper()
        controller.arguments = dependency.getArguments()
        controller.actionObservable = dependency.getActionObservable()
    }

    /**
     * Builder hands ComponentBuilder this class's constructor, taking the Dependency and then the
     * ShareUserHolder.
     */
    class Builder : ComponentBuilder<ShareUserBuilder.Dependency, ShareUserBuilder.ShareUserHolder, ShareUserComponent>(::ShareUserComponent)
}
