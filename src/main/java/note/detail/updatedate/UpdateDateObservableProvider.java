/*
 * Passes through the item holder's update observable, typed as s_2 of a function, NoteItemBean and
 * object triple.
 */
package note.detail.updatedate;

import com.xingin.entities.NoteItemBean;

import gp4.s_2;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.Triple;

public final class UpdateDateObservableProvider implements Provider<s_2<Triple<kotlin.jvm.functions.Function0<Integer>,
        NoteItemBean, Object>>> {
    public final MainNoteItemBuilder.ItemHolder module;

    public UpdateDateObservableProvider(MainNoteItemBuilder.ItemHolder module) {
        this.module = module;
    }

    @Override
    public final s_2<Triple<kotlin.jvm.functions.Function0<Integer>, NoteItemBean, Object>> get() {
        // The value is read from getUpdateObservable on each call and never built here; a null
        // result throws NullPointerException with the @Provides message instead of reaching the
        // caller.
        s_2<Triple<kotlin.jvm.functions.Function0<Integer>, NoteItemBean, Object>> updateDateObservable = module.getUpdateObservable();
        Objects.requireNonNull(updateDateObservable, "Cannot return null from a non-@Nullable @Provides method");
        return updateDateObservable;
    }
}
