package ah1

/** Under its shrunk name, the builder requirement check (e = inject.BuilderChecks.checkBuilderRequirement). */
object m1 {
    @JvmStatic
    fun e(requirement: Any?, clazz: Class<*>) = inject.BuilderChecks.checkBuilderRequirement(requirement, clazz)
}
