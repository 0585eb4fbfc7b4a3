// Stand-in for the plugin runtime's bundle manager (aura, not in this tree): the bundles the
// runtime knows, by name, and the class loader bundle classes load through.
package com.weltetia.aura.pagefallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BundleManager {
    public static final BundleManager manager = new BundleManager();

    private final Map<String, BundleComponent> components = new LinkedHashMap<>();

    public synchronized void install(BundleComponent component) {
        components.put(component.name, component);
    }

    public synchronized void clear() {
        components.clear();
    }

    public synchronized Object getComponent(String name) {
        return components.get(name);
    }

    public synchronized List<BundleComponent> getComponents() {
        return new ArrayList<>(components.values());
    }

    public ClassLoader getClassLoader() {
        return BundleManager.class.getClassLoader();
    }
}
