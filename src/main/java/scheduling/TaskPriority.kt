package scheduling

/** How soon a background task should run. */
enum class TaskPriority { LOW, NORMAL, HIGH, EXTRA_HIGH }
