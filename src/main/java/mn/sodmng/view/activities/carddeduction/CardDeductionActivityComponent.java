/*
 * Component for the card deduction screen: it takes shared bindings such as PosService from
 * AppComponent and fills the activity's injected fields.
 */
package mn.sodmng.view.activities.carddeduction;

import dagger.Component;

import mn.sodmng.shared.AppComponent;

/**
 * This component inject dependencies to the CardDeductionActivity.
 */
@CardDeductionActivityScope
@Component(dependencies = AppComponent.class, modules = CardDeductionActivityModule.class)
public interface CardDeductionActivityComponent {

    void injectCardDeductionActivity(CardDeductionActivity cardDeductionActivity);
}
