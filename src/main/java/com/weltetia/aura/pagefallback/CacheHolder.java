/*
 * Declares an empty final class with no fields or methods.
 */
package com.weltetia.aura.pagefallback;

public final class CacheHolder {
}
