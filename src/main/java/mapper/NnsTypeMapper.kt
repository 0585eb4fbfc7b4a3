package mapper

/** The kinds of NNS a detail page shows; UNKNOWN for a type string it does not know. */
enum class NnsType(val value: String) {
    TEMPLATE("template"), IMAGE_TEMPLATE("image_template"), CHALLENGE_CARD("challenge_card"), UNKNOWN("")
}

object NnsTypeMapper {
    @JvmStatic
    fun toNnsType(type: String): NnsType = NnsType.values().firstOrNull { it.value == type } ?: NnsType.UNKNOWN
}
