// Stand-in for the danmaku engine's (DanmakuFlameMaster's, shrunk) item: one bullet comment with its
// text, its time on the video and how it is drawn. The fields keep the engine's shrunk names.
package qu4;

public class b {
    /** The item's id (the server's id of the comment). */
    public String id = "";
    /** The text. */
    public CharSequence c;
    public String userIdStr;
    /** The tag the app gives the item. */
    public Object a;
    /** Whether the app has counted its impression. */
    public boolean O;
    /** 1 once the item has been drawn. */
    public int P;
    /** Paddings: left, top, right, bottom. */
    public int q, p, n, o;
    /** Priority. */
    public int t;
    public boolean E = true;
    /** The id string the engine keys the item by. */
    public String F;
    /** Text size in pixels. */
    public float m;
    /** Text colour, background colour, shadow colour, border colour, corner radius. */
    public int g, i, h, l, j;
    /** Border width in pixels. */
    public float k;
    /** The engine's item type (1 scrolls right to left). */
    public final int type;
    private long time;

    public b(int type) {
        this.type = type;
    }

    /** Sets the item's time on the video, in ms. */
    public void u(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
