// The feedback bean under the name feedback: each is the one in feedbackbean.
package feedback

typealias CommonFeedBackBean = feedbackbean.CommonFeedBackBean
typealias FeedbackBusinessType = feedbackbean.FeedbackBusinessType
