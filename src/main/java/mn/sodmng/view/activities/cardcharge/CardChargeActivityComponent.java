/*
 * Dagger component that draws on AppComponent and CardChargeActivityModule;
 * injectCardChargeActivity fills the activity's posService field.
 */
package mn.sodmng.view.activities.cardcharge;

import dagger.Component;

import mn.sodmng.shared.AppComponent;

@CardChargeActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = CardChargeActivityModule.class
)
public interface  CardChargeActivityComponent {
    void injectCardChargeActivity(CardChargeActivity cardChargeActivity);
}
