package pv

/** What an image note's body gives its text. */
interface PvComponent : textcontent.TextContentBuilder.ParentComponent
