// Stand-in for AndroidX Activity's RequestPermission contract under its shortened name (g.c_2).
package g

typealias c_2 = androidx.activity.result.contract.ActivityResultContracts.RequestPermission
