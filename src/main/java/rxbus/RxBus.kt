// App-wide events under the name rxbus: the one in eventbus.
package rxbus

typealias RxBus = eventbus.EventBus
