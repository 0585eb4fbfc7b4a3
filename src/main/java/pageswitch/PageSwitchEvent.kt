/*
 * Names interaction.InteractionEvent PageSwitchEvent for code in the pageswitch package.
 */
package pageswitch

typealias PageSwitchEvent = interaction.InteractionEvent
