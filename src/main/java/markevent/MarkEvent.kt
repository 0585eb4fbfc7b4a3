package markevent

/** An event of a mark card: the view of the card that was tapped (its subtitle). */
typealias MarkEvent = android.view.View
