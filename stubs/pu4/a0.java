// Stand-in for the danmaku engine's (shrunk) view interface; a is told about taps on items.
package pu4;

public interface a0 {
    interface a {
        /** Items tapped. */
        void b(qu4.j danmakus);

        /** Items tapped; true when the tap is consumed. */
        boolean c(qu4.j danmakus);

        /** The view was tapped where there is no item. */
        void a(a0 view);
    }
}
