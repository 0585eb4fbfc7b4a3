/*
 * Injects a lottery controller: the presenter comes from a memoized local provider, and five more
 * values come from the parent dependency, each rejected with NullPointerException if null. The
 * parent is asked again on every inject() call, while one presenter instance serves every
 * injection through this component.
 */
package app.notedetail.lottery;

import framework.ItemPresenter;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class LotteryComponent implements LotteryBuilder.Component {
    public final LotteryBuilder.LotteryDependency parentComponent;

    public Provider<ItemPresenter> presenterProvider;

    public LotteryComponent(LotteryBuilder.LotteryLinkerBuilder module, LotteryBuilder.LotteryDependency parentComponent) {
        this.parentComponent = parentComponent;
        // Lazy: the presenter is built on the first get(), which here happens inside inject().
        this.presenterProvider = DoubleCheck.provider(new PresenterProvider(module));
    }

    /**
     * A null parent value stops injection, and the fields set above it stay assigned.
     */
    @Override
    public void inject(LotteryController instance) {
        instance.presenter = presenterProvider.get();
        instance.contextWrapper = Objects.requireNonNull(parentComponent.provideContextWrapper(), "Cannot return null from a non-@Nullable component method");
        instance.arguments = Objects.requireNonNull(parentComponent.getArguments(), "Cannot return null from a non-@Nullable component method");
        // The parent is queried at this moment, so a controller injected later may receive a
        // different object if the parent's answer changes.
        instance.actionObservable = Objects.requireNonNull(parentComponent.getActionObservable(), "Cannot return null from a non-@Nullable component method");
        instance.noteFeed = Objects.requireNonNull(parentComponent.getNoteFeed(), "Cannot return null from a non-@Nullable component method");
        instance.updateLotteryDialogContentSubject = Objects.requireNonNull(parentComponent.getLotteryResponseSubject(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Carries the linker-builder module and parent dependency, matching the constructor's two
     * parameters.
     */
    public static final class Builder {
        public LotteryBuilder.LotteryLinkerBuilder module;

        public LotteryBuilder.LotteryDependency component;
    }
}
