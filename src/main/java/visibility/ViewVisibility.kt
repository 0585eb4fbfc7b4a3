// The view visibility check under the name visibility: the one in viewutil.
package visibility

typealias ViewVisibility = viewutil.ViewVisibility
