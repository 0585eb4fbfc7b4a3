/*
 * Supplies dialogProvider with the AppCompatDialog already stored in the scope's dialog field; no
 * dialog is created here.
 */
package comment.replylist;

import androidx.appcompat.app.AppCompatDialog;

import java.util.Objects;

import javax.inject.Provider;

public final class DialogFactory implements Provider {
    public final ReplyListBuilder.ReplyListScope module;

    public DialogFactory(ReplyListBuilder.ReplyListScope replyListScope) {
        this.module = replyListScope;
    }

    @Override
    public final Object get() {
        AppCompatDialog appCompatDialog = this.module.dialog;
        // A dialog left null on the scope throws NullPointerException with this message.
        Objects.requireNonNull(appCompatDialog, "Cannot return null from a non-@Nullable @Provides method");
        return appCompatDialog;
    }
}
