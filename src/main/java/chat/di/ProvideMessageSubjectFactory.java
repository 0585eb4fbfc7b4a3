/*
 * Returns the message subject stored in the streams module itself, so the controller gets that
 * same reference, not a copy. A null field throws NullPointerException with the fixed message.
 */
package chat.di;

import java.util.Objects;

import javax.inject.Provider;

public final class ProvideMessageSubjectFactory implements Provider {
    public final HeaderBuilder.HeaderStreams module;

    public ProvideMessageSubjectFactory(HeaderBuilder.HeaderStreams headerStreams) {
        this.module = headerStreams;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return Objects.requireNonNull(this.module.messageSubject, "Cannot return null from a non-@Nullable @Provides method");
    }
}
