/*
 * Gives router.VideoFeedbackPageRouter the name VideoFeedbackLinker inside the feedbacklink
 * package.
 */
package feedbacklink

typealias VideoFeedbackLinker = router.VideoFeedbackPageRouter
