// Stand-in for an Amplitude plugin (minified, hc): its destination (a) takes events (a(event)).
package hc

class s_2(@JvmField val a: fc.a_2.Sink)
