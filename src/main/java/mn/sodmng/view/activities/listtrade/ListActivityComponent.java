/*
 * Dagger component that injects ListActivity's fields from ListActivityModule and the bindings
 * that AppComponent exposes.
 */
package mn.sodmng.view.activities.listtrade;

import dagger.Component;

import mn.sodmng.shared.AppComponent;

@ListActivityScope
@Component(modules = ListActivityModule.class, dependencies =AppComponent.class)
public interface ListActivityComponent {
    void injectListActivity(ListActivity listActivity);
}
