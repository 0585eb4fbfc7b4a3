// Stand-in for the danmaku engine's (shrunk) timer: the time the items are drawn at, in ms.
package qu4;

public class d {
    public long a;

    public d(long time) {
        a = time;
    }
}
