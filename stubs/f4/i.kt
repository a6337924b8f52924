// Stand-in for Compose UI's ContentScale (minified, f4): named scales; b is Crop, c is Fit, f is Inside.
package f4

class i(@JvmField val name: String) {
    companion object {
        @JvmField val b = i("Crop")
        @JvmField val c = i("Fit")
        @JvmField val f = i("Inside")
    }
}
