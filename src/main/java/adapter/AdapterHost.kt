// The list controller under the name adapter.
package adapter

typealias AdapterHost = listcontroller.AdapterController<*, *, *>
