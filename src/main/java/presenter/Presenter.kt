// The unit framework's presenter under the name presenter.
package presenter

typealias BasePresenter<V> = com.xingin.foundation.framework.v2.BasePresenter<V>
