package interestmodel

/** An interest card of the interest-select page. */
class InterestItem(@JvmField val id: String, @JvmField val name: String, @JvmField var isSelected: Boolean = false)
