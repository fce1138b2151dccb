package mn.sodmng.shared;

import javax.inject.Qualifier;

/**
 * Identifies a type that is the application context.
 */
@Qualifier
public @interface ApplicationContext {
}
