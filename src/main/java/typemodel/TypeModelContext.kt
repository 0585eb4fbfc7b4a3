package typemodel

/** Marks a type-model context. */
interface TypeModelContext
