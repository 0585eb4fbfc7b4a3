/*
 * Looks up NoteDetailService in ServiceRegistry.instance on each get() and casts the result. If
 * the registry returns null, get() throws NullPointerException instead. FeedbackInjector wraps
 * this provider in DoubleCheck, so the first successful lookup is cached.
 */
package detail.feedback;

import com.xingin.notebase.notedetail.service.NoteDetailService;

import java.util.Objects;

import javax.inject.Provider;

import serviceloader.ServiceRegistry;

public final class ServiceProvider implements Provider<NoteDetailService> {

    public final VideoFeedbackBuilder.VideoFeedbackViewRouter module;

    public ServiceProvider(VideoFeedbackBuilder.VideoFeedbackViewRouter module) {
        this.module = module;
    }

    public NoteDetailService get() {
        Objects.requireNonNull(module);
        NoteDetailService proxyResult = (NoteDetailService) ServiceRegistry.instance.getService(NoteDetailService.class);
        if(proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
