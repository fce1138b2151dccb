/*
 * Scope annotation: scoped bindings are shared for the lifetime of one component instance.
 */
package mn.sodmng.view.activities.login;

import javax.inject.Scope;

@Scope
public @interface LoginActivityScope {
}
