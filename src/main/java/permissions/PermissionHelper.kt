package permissions

/** The permission checks under the name PersistentNotificationService and ScanQrInviteActivity use. */
typealias PermissionHelper = app.permissions.PermissionUtils
