package rxbus

typealias RxBus = eventbus.EventBus
