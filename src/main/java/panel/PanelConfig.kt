package panel

/** How the feedback panel sheet behaves; the panel keeps the defaults. */
class PanelConfig

/** How the feedback panel looks; the panel keeps the defaults. */
class StyleConfig
