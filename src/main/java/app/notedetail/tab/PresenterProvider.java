/*
 * Returns the scope object's presenter field as it stands at each get call, and throws
 * NullPointerException with the given message when that field is null.
 */
package app.notedetail.tab;

import java.util.Objects;

import javax.inject.Provider;

public final class PresenterProvider implements Provider
{
    public final NoteDetailTabBuilder.NoteDetailTabScope module;

    @Override
    public Object get() {
        return Objects.requireNonNull(
            this.module.presenter,
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public PresenterProvider(
        final NoteDetailTabBuilder.NoteDetailTabScope component )
    {
        super();
        this.module = component;
    }
}
