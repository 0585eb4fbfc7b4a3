/*
 * Names the capsule states under capsule.model, where IconViewState is MiniState and
 * ExpandViewState is ExpandState.
 */
package capsule.model

typealias ViewState = capsule.state.ViewState
typealias IconViewState = capsule.state.MiniState
typealias ExpandViewState = capsule.state.ExpandState
typealias ReinforceType = capsule.state.ReinforceType
typealias MarkIconType = capsule.state.MarkIconType
