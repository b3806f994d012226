/* Stand-in for the player SDK's buffer rules under their shrunk names (I9): a rule set over a policy holder keeps the rules added to it. */
package I9

class v_2

class g_2(val policy: O9.b_2)

interface N_2

class F_2(val forwardDuration: Double) : N_2

class K_2(val value: Double) : N_2

class J_2(val value: Double) : N_2

class O_2(val holder: g_2) {
    val rules = mutableListOf<N_2>()

    fun a(rule: N_2) {
        rules.add(rule)
    }
}
