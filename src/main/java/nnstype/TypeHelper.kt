package nnstype

import mapper.NnsTypeMapper

object TypeHelper {
    /** The tracked name of an NNS type string. */
    @JvmStatic
    fun toTypeName(type: String): String = NnsTypeMapper.toNnsType(type).name
}
