package abtestprovider

import abtest.ExperimentHolder
import java.lang.reflect.Type

/** The experiments: each key's value, read as type, or default. */
object xyExperiment {
    @JvmStatic
    fun <T> getExperimentValue(key: String, type: Type, default: T): T = ExperimentHolder.experiment.getExpValueJustOnce(key, type, default)
}
