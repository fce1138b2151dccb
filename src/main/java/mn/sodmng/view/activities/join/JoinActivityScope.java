/*
 * Scope annotation for bindings kept as one instance per JoinActivityComponent.
 */
package mn.sodmng.view.activities.join;

import javax.inject.Scope;

@Scope
public @interface JoinActivityScope {
}
