/*
 * Declares the home screen's injector in MainActivityScope, with bindings from MainActivityModule
 * and the parent AppComponent.
 */
package mn.sodmng.view.activities.main;

import dagger.Component;

import mn.sodmng.shared.AppComponent;

@MainActivityScope
@Component(
        modules = MainActivityModule.class,
        dependencies = AppComponent.class)
public interface MainActivityComponent {
    void injectMainActivity(MainActivity mainActivity);
}
