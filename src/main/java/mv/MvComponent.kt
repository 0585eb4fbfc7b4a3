package mv

/** What an image note's body gives its nearby entry, related searches and their sections. */
interface MvComponent : section.SectionBuilder.ParentComponent
