/*
 * Three text weights, declared lightest first, so ordinal order follows weight.
 */
package font

enum class FontWeight { REGULAR, MEDIUM, BOLD }
