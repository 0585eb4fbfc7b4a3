/*
 * Hosts the setting page. onCreate builds the view, controller and component, sets the view as the
 * content and attaches the router. onDestroy detaches that same router.
 */
package app.melrora

import android.os.Bundle
import android.view.ViewGroup
import com.xingin.android.redutils.base.XhsActivity

/** The author-helper notification setting page, opened by route: it builds the unit and follows its life. */
class MelroRaSettingActivity : XhsActivity(), MelroRaSettingBuilder.MelroRaSettingComponent {
    /**
     * Holds the router between onCreate and onDestroy, so the router that was attached is the one
     * detached; it is null before creation and after destruction.
     */
    private var router: MelroRaSettingRouter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = MelroRaSettingBuilder(this).createView(findViewById<ViewGroup>(android.R.id.content))
        val controller = MelroRaSettingController()
        val router = MelroRaSettingRouter(view, controller, MelroRaComponent(MelroRaSettingBuilder.Module(view, controller, this)))
        setContentView(view)
        // Attaching runs after setContentView, so the view is already the activity's content when
        // the unit attaches.
        router.dispatchAttach(savedInstanceState)
        this.router = router
    }

    override fun onDestroy() {
        // Detaching runs before super.onDestroy, and the safe call skips it when onCreate never
        // stored a router.
        router?.dispatchDetach()
        router = null
        super.onDestroy()
    }

    companion object {
        const val ROUTE = "xhsdiscover://author_helper_setting"
    }
}
