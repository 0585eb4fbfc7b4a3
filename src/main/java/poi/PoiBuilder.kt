package poi

/** The place (POI) unit of a note item; the item's component is its dependency. */
class PoiBuilder {
    interface PoiDependency
}
