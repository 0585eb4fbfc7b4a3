// Stand-in for the danmaku engine's (shrunk) item list: the items under a tap.
package qu4;

import java.util.ArrayList;
import java.util.List;

public class j {
    private final List<b> items;

    public j(List<b> items) {
        this.items = new ArrayList<>(items);
    }

    /** The last item, or null when there is none. */
    public b last() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }
}
