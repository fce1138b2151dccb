/*
 * Scope annotation: scoped bindings are shared for the lifetime of one component instance.
 */
package mn.sodmng.view.activities.main;

import javax.inject.Scope;

@Scope
public @interface MainActivityScope {
}
