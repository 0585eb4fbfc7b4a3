/*
 * ShareController here is linker.ShareUserLinker under another name, not a separate class.
 */
package sharelinker

typealias ShareController = linker.ShareUserLinker
