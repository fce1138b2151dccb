/*
 * Scope annotation; bindings marked with it get one instance per component and are kept in class
 * files.
 */
package mn.sodmng.shared;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface AppScope {

}
