package impression

typealias TrackProvider = ImpressionHelper
