package interact

/** What the interact actions' owner gives them. */
interface InteractActionComponent {
    interface Dependency
}
