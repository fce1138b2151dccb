/*
 * Scope annotation for bindings kept as one instance per ListActivityComponent.
 */
package mn.sodmng.view.activities.listtrade;

import javax.inject.Scope;

@Scope
public @interface ListActivityScope {
}
