// The feedback panel's entry types under the name option: the one in feedback.type.
package option

typealias FeedbackType = feedback.type.FeedbackType
