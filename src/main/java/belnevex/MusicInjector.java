/*
 * Wires a BelneVexController from two sources. The first is module-backed providers, each wrapped
 * by DoubleCheck so its first successful result is cached for this injector. The second is the
 * component, which is asked again on every call. inject fills the controller's fields, and the
 * getters hand the same cached objects to other users. Construction reads nothing, so module
 * fields and component values are first read and null-checked when inject or a getter runs, and
 * the view must have set its fields by then.
 */
package belnevex;

import com.xingin.android.redutils.base.XhsActivity;
import com.xingin.matrix.music.header.BelneVexController;

import gp4.z;

import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

import com.xingin.foundation.framework.v2.Controller;
import app.music.model.Music;
import app.music.model.MusicAuthor;
import app.inject.activitypage.MusicPageParams;
import app.inject.activitypage.MusicTracker;
import dagger.internal.DoubleCheck;

/**
 * Injects a BelneVexController and serves getters. Several provider pairs read the same view
 * field, so the controller and the getters share those objects.
 */
public final class MusicInjector implements BelneVexBuilder.BelneVexScope {

  /**
   * Parent source of the activity, store, event bus and the music and offset streams; none of
   * these are cached here.
   */
  public final BelneVexBuilder.Component component;

  /**
   * Builds one BelneVexPresenter around module.getView() on the first get(); later injections
   * reuse that presenter.
   */
  public Provider<BelneVexPresenter> presenterProvider;

  // auth
  public Provider<z<MusicAuthor>> actionProvider;

  // music
  public Provider<z<List<Music>>> listSubjectBProvider;

  // repository
  public Provider<BelneVexRepository> repositoryProvider;

  /**
   * Reads module.actionEvents, like selectedMusicSubjectProvider, so the controller's playActions
   * and getIndexSubject() return the same object.
   */
  public Provider<gp4.s_2<MusicPlayAction>> musicPlayActionProvider;

  // loading
  public Provider<z<Boolean>> loadingSubjectProvider;

  // select music
  public Provider<z<Music>> selectedMusicProvider;

  /**
   * Reads module.musicSelectEvents, as selectedMusicProvider does, so getTrackSubject() matches
   * the controller's musicSelectEvents.
   */
  public Provider<gp4.s_2<Music>> trackSubjectProvider;

  public Provider<z<MusicPlayAction>> selectedMusicSubjectProvider;

  public Provider<gp4.s_2<Boolean>> enabledSubjectProvider;

  public Provider<gp4.s_2<MusicAuthor>> itemSubjectProvider;

  public Provider<gp4.s_2<List<Music>>> listSubjectProvider;

  public MusicInjector(BelneVexBuilder.BelneVexView module, BelneVexBuilder.Component component) {
    this.component = component;
    // DoubleCheck.provider only wraps, so no module field is read here. If a wrapped get() throws
    // because a field is still null, nothing is cached and the next call reads the field again.
    this.presenterProvider = DoubleCheck.provider(new MusicPresenterProvider(module));
    this.selectedMusicProvider = DoubleCheck.provider(new SelectedSubjectProvider(module));
    this.actionProvider = DoubleCheck.provider(new ActionSubjectProvider(module));
    this.listSubjectBProvider = DoubleCheck.provider(new ListSubjectProviderB(module));
    this.repositoryProvider = DoubleCheck.provider(new BelneVexRepositoryProvider(module));
    this.musicPlayActionProvider = DoubleCheck.provider(new MusicSubjectProvider(module));
    this.loadingSubjectProvider = DoubleCheck.provider(new LoadingSubjectProvider(module));
    this.trackSubjectProvider = DoubleCheck.provider(new TrackSubjectProvider(module));
    this.selectedMusicSubjectProvider = DoubleCheck.provider(new SelectedMusicSubjectProvider(module));
    this.enabledSubjectProvider = DoubleCheck.provider(new EnabledSubjectProvider(module));
    this.itemSubjectProvider = DoubleCheck.provider(new ItemSubjectProvider(module));
    this.listSubjectProvider = DoubleCheck.provider(new ListSubjectProvider(module));
  }

  public void inject(BelneVexController instance) {
  	injectBelneVexController(instance);
  }

  /**
   * Sets the presenter first through the Controller supertype and then the other fields in order.
   * A null from any provider or component method throws partway through, leaving the earlier
   * fields already assigned.
   */
  private BelneVexController injectBelneVexController(BelneVexController instance) {
    ((Controller) instance).presenter = presenterProvider.get();
    // Component values go through requireNonNull, so a null from the parent fails during injection
    // with this message.
    instance.activity = Objects.requireNonNull(component.activity(), "Cannot return null from a non-@Nullable component method");
    instance.musicSelectEvents = selectedMusicProvider.get();
    instance.authorEvents = actionProvider.get();
    instance.pagesEvents = listSubjectBProvider.get();
    instance.repository = repositoryProvider.get();
    instance.eventBus = Objects.requireNonNull(component.musicDataObservable(), "Cannot return null from a non-@Nullable component method");
    instance.musicStream = Objects.requireNonNull(component.musicStream(), "Cannot return null from a non-@Nullable component method");
    instance.playActions = musicPlayActionProvider.get();
    instance.offsetStream = Objects.requireNonNull(component.offsetStream(), "Cannot return null from a non-@Nullable component method");
    instance.store = Objects.requireNonNull(component.store(), "Cannot return null from a non-@Nullable component method");
    instance.loadingSubject = loadingSubjectProvider.get();
    return instance;
  }

  /**
   * These three getters ask the component again on each call. The getters below return the cached
   * instance from the first successful get().
   */
  public  MusicTracker getStore() {
      return Objects.requireNonNull(component.store(), "Cannot return null from a non-@Nullable component method");
  }

  public  gp4.s_2<MusicPageParams> getEventBus() {
      return Objects.requireNonNull(component.musicDataObservable(), "Cannot return null from a non-@Nullable component method");
  }

  public   XhsActivity getActivity() {
      return Objects.requireNonNull(component.activity(), "Cannot return null from a non-@Nullable component method");
  }

    /**
     * Returns the single cached repository, the same BelneVexRepository that inject places in the
     * controller's repository field.
     */
    public  BelneVexRepository getItemSubject() {
        return repositoryProvider.get();
    }

    public  z<MusicPlayAction> getIndexSubject() {
        return selectedMusicSubjectProvider.get();
    }

    /**
     * Returns module.authorEvents through itemSubjectProvider, the same object the controller
     * receives as authorEvents.
     */
    public  gp4.s_2<MusicAuthor> getSelectedSubject() {
        return itemSubjectProvider.get();
    }

    public  gp4.s_2<Boolean> getEnabledSubject() {
        return enabledSubjectProvider.get();
    }
    public  gp4.s_2<Music> getTrackSubject() {
        return trackSubjectProvider.get();
    }

    public  gp4.s_2<List<Music>> getListSubject() {
        return listSubjectProvider.get();
    }

  /**
   * Holds a module and a dependency in public fields; nothing here checks them or builds an
   * injector.
   */
  public static final class Builder {
    public BelneVexBuilder.BelneVexView module;
    public BelneVexBuilder.Component dependency;
  }
}
