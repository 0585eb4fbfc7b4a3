// Stand-in for the analytics SDK's APM event schema (protobuf-lite messages, not served): the
// feed network-status events, each with a Builder whose fields the app's code fills. y() is the
// builder's change notification, called after each field is written.
package apmtracker

object ApmModel {

    open class NetworkStatusBuilder {
        var eventId = 0
        var sampleRate = 0f
        var actionType = 0
        var failureReason = ""
        var resultStatus = 0
        var refreshType = 0
        var requestId = ""
        var duration = 0L
        var loadIndex = 0
        var noteCount = 0
        var noteIdList = ""
        var changes = 0
            private set

        fun y() {
            changes++
        }
    }

    class SnsHomeFeedNetworkStatus { class Builder : NetworkStatusBuilder() }
    class SnsFollowFeedNetworkStatus { class Builder : NetworkStatusBuilder() }
    class SnsLocalFeedNetworkStatus { class Builder : NetworkStatusBuilder() }
    class SnsLiveFeedNetworkStatus { class Builder : NetworkStatusBuilder() }
    class SnsCategoriesNetworkStatus { class Builder : NetworkStatusBuilder() }
    class SnsRedTvNetworkStatus { class Builder : NetworkStatusBuilder() }
    class SnsSnsVideoTabNetworkStatus { class Builder : NetworkStatusBuilder() }
}
