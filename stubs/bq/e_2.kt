// Stand-in for a shortened-package library type (bq): the value type a LiveData carries.
package bq

class e_2
