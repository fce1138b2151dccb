/*
 * Scope annotation for bindings that live once per settings component.
 */
package mn.sodmng.view.activities.settings;

import javax.inject.Scope;

@Scope
public @interface SettingsActivityScope {
}
