// The list controller under the name controllerbase.
package controllerbase

typealias AdapterHost<P, C, L> = listcontroller.AdapterController<P, C, L>
