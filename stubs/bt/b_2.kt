// Stand-in for Ktor's Attributes under a shortened name (bt.b_2): the attribute map type a plugin registry key names.
package bt

interface b_2
