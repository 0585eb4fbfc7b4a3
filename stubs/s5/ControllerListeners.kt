// The shrunk name under which the code calls Fresco's drawee controller listener base
// (com.facebook.drawee.controller.BaseControllerListener, on the class path).
package s5

typealias d<T> = com.facebook.drawee.controller.BaseControllerListener<T>
