// Stand-in for Jetpack Compose's generated composable singletons under another build's shortened package (oq): b is the content a product state is composed with (singletons.ProductStateLambdas.content).
package oq

object a_2 {
    @JvmField val b: Function3<Any?, Any?, Any?, Any?> = singletons.ProductStateLambdas.content
}
