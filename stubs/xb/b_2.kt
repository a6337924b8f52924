// Stand-in for Amplitude's Logger interface under its minified name (xb.b_2): the logger a view-target locator holds.
package xb

interface b_2
