// The unit framework's controller under the name base.
package base

typealias BaseController<P, C, L> = com.xingin.foundation.framework.v2.Controller<P, C, L>
