/*
 * Supplies a new ItemPresenter on each call; the lottery component memoizes it, so one presenter
 * serves that component.
 */
package app.notedetail.lottery;

import framework.ItemPresenter;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<ItemPresenter> {
    public final LotteryBuilder.LotteryLinkerBuilder module;

    public PresenterProvider(LotteryBuilder.LotteryLinkerBuilder module) {
        this.module = module;
    }

    @Override
    public ItemPresenter get() {
        return new ItemPresenter();
    }
}
