/*
 * Scope annotation that ties bindings to the lifetime of one CardChargeActivityComponent.
 */
package mn.sodmng.view.activities.cardcharge;

import javax.inject.Scope;

@Scope
public @interface CardChargeActivityScope {
}
