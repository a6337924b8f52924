// Stand-in for a shortened library value type (zv.f0_2) that the app only prints.
package zv

class f0_2
