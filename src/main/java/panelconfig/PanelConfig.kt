// The feedback panel's configs under the name panelconfig: each is the one in panel.
package panelconfig

typealias PanelConfig = panel.PanelConfig
typealias StyleConfig = panel.StyleConfig
