/*
 * Wires a MusicPageController from a MusicPageWiring and hands the same objects to other code
 * through its accessor methods. Every value sits behind a DoubleCheck provider made in the
 * constructor, so it is built or read from the wiring once and then shared by inject and the
 * accessors. The two Integer providers read one wiring field, as do the two MusicPageParams
 * providers, so each pair yields the same object unless that field changes between their first
 * calls.
 */
package app.inject.activitypage;

import com.xingin.android.redutils.base.XhsActivity;

import javax.inject.Provider;

import com.xingin.foundation.framework.v2.Controller;
import dagger.internal.DoubleCheck;

public final class PageComponent implements MusicPageBuilder.MusicPageDependencies {
  public Provider<MusicPageHolder> presenterProvider;

  public Provider<XhsActivity> activityProvider;

  public Provider<gp4.z<MusicPageParams>> pageSubjectProvider;

  public Provider<gp4.s_2<MusicPageParams>> itemSubjectProvider;

  public Provider<MusicTracker> modelProvider;

  public Provider<gp4.s_2<Integer>> integerSubjectProvider;

  public Provider<gp4.z<Integer>> integerObservableProvider;

  public PageComponent(MusicPageBuilder.MusicPageWiring wiring) {
    this.presenterProvider = DoubleCheck.provider(new PresenterFactory(wiring));
    this.activityProvider = DoubleCheck.provider(new ActivityFactory(wiring));
    this.pageSubjectProvider = DoubleCheck.provider(new PageSubjectFactory(wiring));
    this.itemSubjectProvider = DoubleCheck.provider(new ItemSubjectFactory(wiring));
    this.modelProvider = DoubleCheck.provider(new ModelFactory(wiring));
    this.integerSubjectProvider = DoubleCheck.provider(new IntegerSubjectFactory(wiring));
    this.integerObservableProvider = DoubleCheck.provider(new IntegerObservableFactory(wiring));
  }

  /**
   * The presenter is set first, so a later failing get() leaves the controller partly filled.
   */
  public final void inject(MusicPageController controller) {
    ((Controller) controller).presenter = presenterProvider.get();
    controller.activity = activityProvider.get();
    controller.musicPageParamsObserver = pageSubjectProvider.get();
    controller.musicPageParamsObservable = itemSubjectProvider.get();
    controller.trackerHelper = modelProvider.get();
    // The controller gets the integerSubjectProvider value; offsetStream below answers from
    // integerObservableProvider instead, which reads the same wiring field.
    controller.bottomVisibleObservable = integerSubjectProvider.get();
  }

  @Override
  public MusicTracker store() {
    // Same MusicTracker instance that inject puts in trackerHelper, since ModelFactory runs only
    // once behind DoubleCheck.
    return modelProvider.get();
  }

  @Override
  public gp4.z<MusicPageParams> musicStream() {
    return pageSubjectProvider.get();
  }

  @Override
  public gp4.s_2<MusicPageParams> musicDataObservable() {
    return itemSubjectProvider.get();
  }

  @Override
  public gp4.z<Integer> offsetStream() {
    return integerObservableProvider.get();
  }

  @Override
  public XhsActivity activity() {
    return activityProvider.get();
  }

  public static final class Builder {
    public MusicPageBuilder.PageDependency module;

    public MusicPageBuilder.MusicPageWiring component;
  }
}
