// Stand-in for Google Maps for Compose's CameraPositionState under another build's shortened name (vm.c_2).
package vm

typealias c_2 = com.google.maps.android.compose.CameraPositionState
