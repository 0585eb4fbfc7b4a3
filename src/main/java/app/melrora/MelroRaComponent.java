/*
 * Wires a MelroRaSettingController from one module. The constructor wraps three providers in
 * DoubleCheck, so each value is built once and then cached, and inject copies the presenter,
 * activity and helper into the controller. Nothing is built until the first inject, so the
 * module's view and activity are read at that point, not at construction.
 */
package app.melrora;

import com.xingin.android.redutils.base.XhsActivity;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class MelroRaComponent implements MelroRaSettingBuilder.MelroRaSettingParentComponent {
    public Provider<XhsActivity> activity;
    public Provider<MelroRaEmpty> helper;
    public Provider<MelroRaSettingPresenter> presenter;

    public MelroRaComponent(MelroRaSettingBuilder.Module module) {
        // The presenter provider casts the module's view on its first get, so a view of the wrong
        // type fails during inject, not here.
        this.presenter = DoubleCheck.provider(new MelroRaPresenterProvider(module));
        this.activity = DoubleCheck.provider(new ActivityProvider(module));
        this.helper = DoubleCheck.provider(new MelroRaHolderFactory(module));
    }

    @Override
    public final void inject(MelroRaSettingController melroRaSettingController) {
        melroRaSettingController.presenter = this.presenter.get();
        melroRaSettingController.activity = this.activity.get();
        // The repository field is filled by the helper provider, so it holds an MelroRaEmpty.
        melroRaSettingController.repository = this.helper.get();
    }

    /**
     * Holds a module and a parent component in public fields and has no methods.
     */
    public static final class Builder {
        public MelroRaSettingBuilder.Module module;
        public MelroRaSettingBuilder.MelroRaSettingComponent dependencies;
    }
}
