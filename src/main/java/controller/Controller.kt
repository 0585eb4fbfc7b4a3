// The unit framework's controller under the name controller.
package controller

typealias BaseController<P, C, L> = com.xingin.foundation.framework.v2.Controller<P, C, L>
