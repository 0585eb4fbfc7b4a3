package login.tracking

// The login APM events, as LoginStatusTracker hands them to the dispatcher (which fills a new
// event with each).
typealias LoginStatusEvent = LoginStatusUpdate
typealias LoginStatusReset = SnsPrivacyClickReset
typealias LoginCodeStatusEvent = SnsPrivacyClickElapsed
