package app.matrix.itemlinker;

import app.belvavan.BelvaVanStub;

import javax.inject.Provider;

public final class ItemSubjectProvider implements Provider<fq4.d<BelvaVanStub>> {
    public final ItemBuilder.ItemScope module;

    public ItemSubjectProvider(ItemBuilder.ItemScope module) {
        this.module = module;
    }

    @Override
    public fq4.d<BelvaVanStub> get() {
        // Each get() builds a fresh subject, which the component exposes through
        // getBelvaVanSubject().
        return new fq4.d<>();
    }
}
