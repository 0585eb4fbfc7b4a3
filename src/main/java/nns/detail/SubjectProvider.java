/*
 * Returns the module's subject field as it stands when get() runs; a null field throws
 * NullPointerException rather than reaching the controller.
 */
package nns.detail;

import app.notedetail.event.NnsDetailEvent;

import java.util.Objects;

import javax.inject.Provider;

public final class SubjectProvider implements Provider {
    public final NnsDetailBuilder.NnsModule module;

    public SubjectProvider(NnsDetailBuilder.NnsModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.d<NnsDetailEvent> subject = this.module.subject;
        Objects.requireNonNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }
}
