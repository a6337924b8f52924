// Stand-in for Jetpack Compose UI text's AnnotatedString under a third build's shortened name (s4.c_2): the stand-in's AnnotatedString is one.
package s4

interface c_2
