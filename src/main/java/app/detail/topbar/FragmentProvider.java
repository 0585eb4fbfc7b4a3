/*
 * Gives the top bar scope a new, empty Fragment on each get call; the module is only checked for
 * null, never read.
 */
package app.detail.topbar;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import javax.inject.Provider;

public final class FragmentProvider implements Provider<Fragment> {
    public final TopBarBuilder.TopBarScope module;

    public FragmentProvider(TopBarBuilder.TopBarScope module) {
        this.module = module;
    }

    @Override
    public final Fragment get() {
        Objects.requireNonNull(module);
        return new Fragment();
    }
}
