/*
 * Static lookup table from PermissionType ordinal position to a branch number. Positions 0 through
 * 7 receive the values 1 through 8. It is filled once, when the class is first initialized, and is
 * exposed for enum switch dispatch.
 */
package app.arrival;

public abstract class PermissionTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the number of PermissionType constants. Any slot not assigned below stays 0.
        int[] mapping = new int[PermissionType.values().length];
        // Each store sits in its own try block, so a NoSuchFieldError while resolving the enum
        // constant skips only that entry and leaves its slot at 0.
        try {
            PermissionType permissionType = PermissionType.LocationUpdates;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PermissionType permissionType = PermissionType.LocationUpdates;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            PermissionType permissionType = PermissionType.LocationUpdates;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            PermissionType permissionType = PermissionType.LocationUpdates;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            PermissionType permissionType = PermissionType.LocationUpdates;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            PermissionType permissionType = PermissionType.LocationUpdates;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            PermissionType permissionType = PermissionType.LocationUpdates;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            PermissionType permissionType = PermissionType.LocationUpdates;
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        // Assigned after all stores, so readers of the field see the completed table.
        $EnumSwitchMapping$0 = mapping;
    }
}
