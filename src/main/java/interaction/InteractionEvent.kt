package interaction

/** A click or page switch on the page; byUser tells the person's own from the program's. */
data class InteractionEvent(val byUser: Boolean)
