// Stand-in for Ktor's header sink under a shortened name (os.c_2): invoke(name, value) hands one header to the block.
package os

class c_2(@JvmField val a: Function2<String, String, Unit>) {
    operator fun invoke(name: String, value: String) {
        a.invoke(name, value)
    }
}
