/*
 * A Dagger scope annotation for bindings that are kept once per CardInfoActivityComponent.
 */
package mn.sodmng.view.activities.cardinfo;

import javax.inject.Scope;

@Scope
public @interface CardInfoActivityScope {
}
