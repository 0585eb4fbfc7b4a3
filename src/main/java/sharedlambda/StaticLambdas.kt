package sharedlambda

import feedmapper.FeedMappers

object StaticLambdas {
    /** Keeps the updates that carry the note's async widgets. */
    @JvmField
    val asyncWidgetsOperator = FeedMappers.asyncWidgetsOperator
}
