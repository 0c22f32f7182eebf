// Stand-in for EasyPermissions 0.x (pub.devrel.easypermissions), which no registry serves at a
// version with this API: marks the no-argument method to run again once every permission of the
// request with this code is granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted {
    int value();
}
