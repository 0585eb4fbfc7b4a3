package screenchangebtn

/** The screen-rotation button unit of a note item; the item's component is its dependency. */
class ScreenChangeBtnBuilder {
    interface ScreenChangeBtnDependency
}
