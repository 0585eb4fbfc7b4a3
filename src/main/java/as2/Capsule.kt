/*
 * Aliases for the capsule state types; NormalState is PanelState and MarkTextSize is
 * CapsuleSettings.
 */
package as2

typealias ViewState = capsule.state.ViewState
typealias NormalState = capsule.state.PanelState
typealias ThemedState = capsule.state.ThemedState
typealias ReinforceType = capsule.state.ReinforceType
typealias MarkIconType = capsule.state.MarkIconType
typealias MarkTextSize = capsule.state.CapsuleSettings
