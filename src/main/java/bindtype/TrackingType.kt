package bindtype

/** What kind of item a bind happens in, as the bind monitor groups binds. */
enum class TrackingType { NONE_VIDEO, VIDEO }
