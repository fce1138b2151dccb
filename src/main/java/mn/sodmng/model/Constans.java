/*
 * Serializable holder of five private String fields that has no accessors.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class Constans implements Serializable {
    private String branchId, superCardNo, ownCode, localAddress, localPort;
}
