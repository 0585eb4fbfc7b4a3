package app.mark.data

typealias MarkBaseData = markdata.MarkBaseData
typealias MarkIconType = capsule.state.MarkIconType
typealias MarkTitleBindData = markdata.MarkTitleBindData

/** The capsule slots a binder reaches its layers by. */
object MarkSlotType {
    @JvmField
    val TITLE: capsule.state.ViewState = capsule.state.ExpandState
}
