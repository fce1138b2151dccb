/*
 * Dagger component that injects JoinActivity's fields from JoinActivityModule and the bindings
 * that AppComponent exposes.
 */
package mn.sodmng.view.activities.join;

import dagger.Component;

import mn.sodmng.shared.AppComponent;

@JoinActivityScope
@Component(modules = JoinActivityModule.class, dependencies =AppComponent.class)
public interface JoinActivityComponent {
    void injectJoinActivity(JoinActivity joinActivity);
}
