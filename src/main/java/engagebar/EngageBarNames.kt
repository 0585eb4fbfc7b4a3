/*
 * EngageBarController names app.inject's EngageBarLinker, and the builder keeps its own name.
 */
package engagebar

typealias EngageBarBuilder = app.inject.engagebar.EngageBarBuilder
typealias EngageBarController = app.inject.engagebar.EngageBarLinker
