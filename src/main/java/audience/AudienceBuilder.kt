package audience

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent2
import feed.AudienceShowCounter

/** Builds the audience module of a note item: its view, made for the item's content, and its unit. */
class AudienceBuilder(dependency: AudienceDependency) :
    BaseBuilder2<View, AudienceController, AudienceBuilder.AudienceDependency>(dependency) {

    interface AudienceDependency

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(inflater.context)

    fun buildPresenter(parentViewGroup: ViewGroup): AudienceController = AudienceController(createView(parentViewGroup), dependency)
}

/** The audience module's unit: each attach counts as one showing of the module. */
class AudienceController(view: View, dependency: AudienceBuilder.AudienceDependency) :
    BaseComponent2<View, Any?, AudienceController, AudienceBuilder.AudienceDependency>(view, null, dependency) {
    override fun onAttach() {
        super.onAttach()
        AudienceShowCounter.increment()
    }
}
