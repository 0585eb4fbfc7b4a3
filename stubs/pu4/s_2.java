// Stand-in for the danmaku engine's (shrunk) draw handler: b is what the view tells its callback.
package pu4;

public final class s_2 {
    private s_2() {
    }

    public interface b {
        /** The view is prepared. */
        void e();

        /** item has been drawn. */
        void d(qu4.b item);

        /** Every item has been drawn. */
        void c();

        /** The timer moved. */
        void a(qu4.d timer);

        /** One frame drawn in frameTimeMillis, at timeMillis. */
        void b(float frameTimeMillis, long timeMillis, long host, long startTime);
    }
}
