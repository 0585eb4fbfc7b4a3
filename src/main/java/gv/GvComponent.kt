package gv

/** What an image note's body gives its NDB entry. */
interface GvComponent : ndb.NdbBuilder.ParentComponent
