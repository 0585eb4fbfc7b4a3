/*
 * Gives the shared interaction event type the click-action name in this package.
 */
package clickaction

typealias ClickAction = interaction.InteractionEvent
