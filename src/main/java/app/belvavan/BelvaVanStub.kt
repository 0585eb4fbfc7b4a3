/*
 * Declares an empty class with no fields or methods.
 */
package app.belvavan

class BelvaVanStub
