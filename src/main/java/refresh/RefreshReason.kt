package refresh

/** Why a comment list reloads: a vote in a PK comment changed it. */
enum class RefreshReason {
    PK_INTERACT
}
