/*
 * A Dagger component that uses the app component's bindings to inject CardInfoActivity's fields
 * within CardInfoActivityScope.
 */
package mn.sodmng.view.activities.cardinfo;

import dagger.Component;

import mn.sodmng.shared.AppComponent;

@Component(
        dependencies = {AppComponent.class},
        modules = {CardInfoActivityModule.class }
)
@CardInfoActivityScope
public interface CardInfoActivityComponent {
    void injectCardInfoActivity(CardInfoActivity cardChargeActivity);
}
