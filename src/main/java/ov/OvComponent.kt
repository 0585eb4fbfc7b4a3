package ov

/** What an image note's body gives its interact area. */
interface OvComponent : interact.InteractBuilder.ParentComponent
