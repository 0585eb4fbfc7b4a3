/*
 * Creates a new fq4.d of Boolean on each get call; the holder is only null-checked, so a null
 * holder throws NullPointerException.
 */
package note.detail.updatedate;

import java.util.Objects;

import javax.inject.Provider;

public final class ResultSubjectProvider implements Provider<fq4.d<Boolean>> {
    public final MainNoteItemBuilder.ItemHolder module;

    public ResultSubjectProvider(MainNoteItemBuilder.ItemHolder module) {
        this.module = module;
    }

    @Override
    public final fq4.d<Boolean> get() {
        Objects.requireNonNull(module);
        return new fq4.d<>();
    }
}
