/*
 * Fills a HeaderController from two sources: cached providers built over the header streams, and a
 * parent dependency queried directly. DoubleCheck memoizes the presenter and both subjects, so
 * repeated inject calls on one component share those instances. The adapter and notification flag
 * are asked of the parent on every inject and are not cached here.
 */
package chat.di;

import com.xingin.chatbase.db.entity.MsgHeader;

import itembinder.LifecycleEvent;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class ChatComponent implements HeaderBuilder.HeaderParentComponent {
    public final HeaderBuilder.HeaderDependency parent;
    public Provider<HeaderPresenter> presenter;
    public Provider<gp4.s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, MsgHeader, Object>>> messageSubject;
    public Provider<gp4.s_2<kotlin.Pair<LifecycleEvent, Integer>>> eventSubject;

    public ChatComponent(HeaderBuilder.HeaderStreams headerStreams, HeaderBuilder.HeaderDependency headerDependency) {
        this.parent = headerDependency;
        this.presenter = DoubleCheck.provider(new PresenterProvider(headerStreams));
        this.messageSubject = DoubleCheck.provider(new ProvideMessageSubjectFactory(headerStreams));
        this.eventSubject = DoubleCheck.provider(new ProvideChatSubjectFactory(headerStreams));
    }

    @Override
    public final void inject(HeaderController headerController) {
        headerController.presenter = this.presenter.get();
        headerController.messageSubject = this.messageSubject.get();
        headerController.eventSubject = this.eventSubject.get();
        // A null adapter or flag throws NullPointerException at this point, after the presenter
        // and both subjects have already been assigned to the controller.
        headerController.adapter = Objects.requireNonNull(this.parent.provideAdapter(), "Cannot return null from a non-@Nullable component method");
        headerController.notificationTriggerFlag = Objects.requireNonNull(this.parent.getNotificationTriggerFlag(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        public HeaderBuilder.HeaderDependency dependency;
        public HeaderBuilder.HeaderStreams module;
    }
}
