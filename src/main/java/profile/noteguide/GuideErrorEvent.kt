/*
 * Event-bus event that carries only an integer error code.
 */
package profile.noteguide

import eventbus.BaseEvent

class GuideErrorEvent(val code: Int) : BaseEvent()
