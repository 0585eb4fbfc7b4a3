/*
 * Both names here are catonfeedback.FeedbackParams, so either can be passed where the other is
 * expected.
 */
package feedbackrequest

typealias FeedbackParams = catonfeedback.FeedbackParams
typealias VideoFeedbackRequestData = catonfeedback.FeedbackParams
