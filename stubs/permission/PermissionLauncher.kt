// Stand-in name for AndroidX Activity's ActivityResultLauncher<String> (a permission request launcher), under the short name the first commit casts to.
package permission

typealias PermissionLauncher = androidx.activity.result.ActivityResultLauncher<String>
