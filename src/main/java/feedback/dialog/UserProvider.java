/*
 * Creates a default-constructed BaseUserBean per call; the component memoizes it, so getUser() and
 * the controller's userBean are one object.
 */
package feedback.dialog;

import com.xingin.entities.BaseUserBean;

import javax.inject.Provider;

public final class UserProvider implements Provider<BaseUserBean> {
    public final NoteDetailFeedbackBuilder.FeedbackDialogScope module;

    public UserProvider(NoteDetailFeedbackBuilder.FeedbackDialogScope module) {
        this.module = module;
    }

    @Override
    public BaseUserBean get() {
        return new BaseUserBean();
    }
}
