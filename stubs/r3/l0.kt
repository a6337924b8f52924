// Stand-in for Compose UI graphics' ImageBitmap under a shortened package (r3).
package r3

interface l0
