package mn.sodmng.model;

import java.io.Serializable;

/**
 * Answer of PosService.me; nothing reads its content yet.
 */
public class UserResponse implements Serializable {
}
