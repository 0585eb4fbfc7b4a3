/*
 * Injects a VideoFeedbackController. The presenter, adapter, differ, dialog and item binders come
 * from router-backed providers cached by DoubleCheck, and the submit store comes from the parent
 * dependency. After the binders are set, the differ gets the dependency's reason list, the
 * feedback params and the note detail service. Every inject call reuses the same cached objects,
 * so injecting twice reconfigures the one shared differ.
 */
package detail.feedback;

import android.app.Dialog;

import com.drakeet.multitype.MultiTypeAdapter;
import com.xingin.matrix.detail.player.caton.item.VideoFeedbackListItemBinder;
import com.xingin.matrix.detail.player.caton.item.VideoFeedbackTitleItemBinder;
import com.xingin.notebase.notedetail.service.NoteDetailService;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;


public final class FeedbackInjector implements VideoFeedbackBuilder.VideoFeedbackComponent  {

    /**
     * Each provider is built in the constructor but is first read during injection.
     */
    public final VideoFeedbackBuilder.VideoFeedbackDependency component; public Provider<VideoFeedbackPresenter> presenterProvider; public Provider<MultiTypeAdapter> adapterProvider; public Provider<VideoFeedbackDiffer> feedbackPresenterProvider; public Provider<Dialog> dialogProvider; public Provider<NoteDetailService> serviceProvider; public Provider<VideoFeedbackTitleItemBinder> titleBinderProvider; public Provider<VideoFeedbackListItemBinder> listBinderProvider;

    public FeedbackInjector(VideoFeedbackBuilder.VideoFeedbackViewRouter module, VideoFeedbackBuilder.VideoFeedbackDependency component) {this.component = component;

        this.presenterProvider = DoubleCheck.provider(new FeedbackPresenterProvider(module));

        this.adapterProvider = DoubleCheck.provider(new AdapterProvider(module));

        this.feedbackPresenterProvider = DoubleCheck.provider(new FeedbackViewContextProvider(module));

        this.dialogProvider = DoubleCheck.provider(new DialogProvider(module));

        this.titleBinderProvider = DoubleCheck.provider(new TitleBinderProvider(module));

        this.listBinderProvider = DoubleCheck.provider(new ListBinderProvider(module));

        this.serviceProvider = DoubleCheck.provider(new ServiceProvider(module));
    }

    @Override
    public void inject(VideoFeedbackController instance) {
        injectVideoFeedbackController(instance);
    }

    private VideoFeedbackController injectVideoFeedbackController(VideoFeedbackController instance) {
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
        // repository holds the cached VideoFeedbackDiffer, and the lines after the binders write
        // into this same object.
        instance.repository = feedbackPresenterProvider.get();
        instance.dialog = dialogProvider.get();
        // The activity is fetched only so a null from the dependency fails here; its value is not
        // stored on the controller.
        Objects.requireNonNull(component.getActivity(), "Cannot return null from a non-@Nullable component method");
        instance.submitSubject = Objects.requireNonNull(component.getCallback(), "Cannot return null from a non-@Nullable component method");
        instance.videoFeedbackTitleItemBinder = titleBinderProvider.get();
        instance.videoFeedbackListItemBinder = listBinderProvider.get();
        // The differ lists the dependency's reasons and reports on its note through the service.
        instance.repository.dataList = component.getData();
        instance.repository.requestData = component.getFeedbackParams();
        // The service lookup runs once and is then cached. If it throws, the controller's other
        // fields and the differ's list and params are already set.
        instance.repository.service = serviceProvider.get();
        return instance;
    }

    /**
     * Holds a router and a parent dependency; nothing here validates them.
     */
    public static final class Builder {
        public VideoFeedbackBuilder.VideoFeedbackViewRouter module;
        public VideoFeedbackBuilder.VideoFeedbackDependency parentComponent;
    }
}
