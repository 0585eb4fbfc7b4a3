// The video tab's events under the name videoevent: each is the class named.
package videoevent

typealias VolumeTipEvent = app.detail.volume.VolumeTipEvent
typealias VideoEvent = video.VideoEvent
typealias ScrollEvent = player.ScrollEvent
