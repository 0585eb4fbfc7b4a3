/*
 * Returns the holder's update observable as it stands when get() is called, throwing
 * NullPointerException instead of returning a null field.
 */
package detail.error.di;

import com.xingin.notebase.entities.notedetail.ErrorDetail;

import gp4.s_2;
import javax.inject.Provider;
import java.util.Objects;

public final class UpdateDateObservableFactory implements Provider {
    public final ErrorPageBuilder.ErrorPageHolder module;

    public UpdateDateObservableFactory(ErrorPageBuilder.ErrorPageHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // The field is read at call time, so it must be assigned before the first get(); after
        // that, the memoizing wrapper keeps returning the first value.
        s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, ErrorDetail, Object>> updateObservable = module.updateObservable;
        Objects.requireNonNull(updateObservable, "Cannot return null from a non-@Nullable @Provides method");
        return updateObservable;
    }
}
