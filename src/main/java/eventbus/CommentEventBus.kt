/*
 * CommentEventBus is the same EventBus object, so comment events share its one stream.
 */
package eventbus

typealias CommentEventBus = EventBus
