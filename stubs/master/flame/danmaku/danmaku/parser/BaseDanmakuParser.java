// Stand-in for the danmaku engine's parser base: turns the app's data into the engine's items.
package master.flame.danmaku.danmaku.parser;

import java.util.List;

public abstract class BaseDanmakuParser {
    /** The items of the data, made through context. */
    public abstract List<qu4.b> parse(ru4.d context);
}
