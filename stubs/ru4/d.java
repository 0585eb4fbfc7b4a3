// Stand-in for the danmaku engine's (shrunk) context: how items scroll and show (speed factor e,
// transparency), and the factory m that makes items.
package ru4;

public class d {
    /** Scroll speed factor: an item crosses the screen in a time this many times the base. */
    public float e = 1.0f;
    /** Transparency of the items, 0 to 1. */
    public float alpha = 1.0f;
    public final Factory m = new Factory();

    public void m(float factor) {
        e = factor;
    }

    public void h(float alpha) {
        this.alpha = alpha;
    }

    /** Makes items of the engine's types. */
    public static class Factory {
        public qu4.b a(int type, d context) {
            return new qu4.b(type);
        }
    }
}
