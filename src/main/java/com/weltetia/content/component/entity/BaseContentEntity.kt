/*
 * Open base class holding an integer type that starts at -1.
 */
package com.weltetia.content.component.entity

open class BaseContentEntity {
    var type: Int = -1
}
