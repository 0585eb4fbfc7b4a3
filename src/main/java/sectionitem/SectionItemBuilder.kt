package sectionitem

/** The unit of a feed row that starts a section. */
class SectionItemBuilder {
    interface Dependency
}
