package com.xingin.alioth.pages.secondary.skinDetect.history.dialog

import tracker.TrackerModel

/** Fills an event's tracking point: its id, its type (1 click, 2 impression, ...) and its index. */
object EventPointHelper {
    @JvmStatic
    fun applyPoint(event: TrackerModel.Event.Builder, pointId: Int, type: Int, index: Int) {
        event.setPointId(pointId)
        event.setEventType(type)
        event.setEventIndex(index)
    }
}

/** Another name of EventPointHelper. */
typealias TrackEventHelper = EventPointHelper
