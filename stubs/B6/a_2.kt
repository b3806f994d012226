/*
 * Stand-in for the Amplitude session replay SDK's internal options (the shrunk B6.a_2), which the
 * app's copy of its plugin passes on unchanged.
 */
package B6

class a_2
