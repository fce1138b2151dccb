/*
 * Holds shared static string constants: the REST service base URL and the two card-type tags.
 */
package mn.sodmng.shared;

import android.app.Application;

public class Constants extends Application {
    public static final String SERVICE = "http://192.168.20.214:8081/sodcard/rest/";
    public static final String nonCardType="noncard";
    public static final String cardType ="card";
}
