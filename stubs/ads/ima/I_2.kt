/* Stand-in for a player SDK IMA service under its shrunk name (ads.ima.I_2), built over the one dependency it is given. */
package ads.ima

class I_2(val dependency: y9.a_2)
