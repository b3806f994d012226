/* Stand-in for player SDK services under their shrunk names (f9), each built over the one dependency it is given. */
package f9

class b_2(val playerConfig: com.bitmovin.player.api.PlayerConfig)

class e_2(val dependency: A9.r0_2)
