package com.weltetia.content.component.entity

/**
 * Data class with mutable fields: equality and hashCode follow the current w, h, x, y.
 */
data class BaseUIConfig(
    /** 宽  */
    var w: Float,
    /** 高  */
    var h: Float,
    /** x坐标  */
    var x: Float,
    /** y坐标  */
    var y: Float)
