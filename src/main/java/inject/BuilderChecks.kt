// The check a component builder makes before it builds: a requirement left unset throws
// IllegalStateException "<class> must be set", as Dagger's checkBuilderRequirement does.
package inject

object BuilderChecks {
    @JvmStatic
    fun checkBuilderRequirement(requirement: Any?, clazz: Class<*>) {
        if (requirement == null) throw IllegalStateException(clazz.canonicalName + " must be set")
    }

    @JvmStatic
    fun checkRequirement(requirement: Any?, clazz: Class<*>) = checkBuilderRequirement(requirement, clazz)

    @JvmStatic
    fun requireSet(requirement: Any?, clazz: Class<*>) = checkBuilderRequirement(requirement, clazz)
}

typealias BuilderRequirements = BuilderChecks
typealias InjectChecks = BuilderChecks
