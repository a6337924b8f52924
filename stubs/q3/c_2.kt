// Stand-in for a Compose UI focus event under a shortened name (q3.c_2); a StateSetter kind that nothing builds casts to it.
package q3

interface c_2
