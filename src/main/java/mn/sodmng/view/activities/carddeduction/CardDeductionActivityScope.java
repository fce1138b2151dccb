package mn.sodmng.view.activities.carddeduction;

import javax.inject.Scope;

/**
 * Scope annotation to annotate dependencies which live inside the CardDeductionActivity.
 */
@Scope
public @interface CardDeductionActivityScope {
}
