// The share list's item under the name shareitem: the one in share.
package shareitem

typealias ShareItem = share.ShareItem
