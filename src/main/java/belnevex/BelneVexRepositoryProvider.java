/*
 * Builds a new BelneVexRepository on each get() and uses the module only for a null check;
 * MusicInjector's DoubleCheck wrapper is what makes one repository shared.
 */
package belnevex;

import java.util.Objects;

import javax.inject.Provider;

public final class BelneVexRepositoryProvider implements Provider<BelneVexRepository> {
    public final BelneVexBuilder.BelneVexView module;

    public BelneVexRepositoryProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public BelneVexRepository get() {
        Objects.requireNonNull(module);
        return new BelneVexRepository();
    }
}
