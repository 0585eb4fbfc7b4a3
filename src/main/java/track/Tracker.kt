package track

/** The tracker of an image note's gallery, handed to the gallery's children. */
class Tracker
