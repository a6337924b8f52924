// Stand-in for a shortened-package library type (w8) that the code only passes along.
package w8

class f_2
