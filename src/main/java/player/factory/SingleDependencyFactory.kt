/*
 * Each get call pulls one object from provider, casts it to the type its id case expects and
 * returns a fresh object built from it. If provider supplies another type, the cast throws
 * ClassCastException. Most ids wrap that one object directly. Case 25 and case 26 instead wire
 * small graphs around it. Any id outside 0 to 28 falls to the last branch.
 */
package player.factory

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.buffer.BufferConfig

/** Builds the instance selected by [id] from the one dependency that [provider] supplies. */
class SingleDependencyFactory(
    val provider: sc.e_2<*>,
    val id: Int,
) : sc.e_2<Any> {

    /**
     * Nothing is cached, so every call builds a new object and calls provider.get() again.
     */
    override fun get(): Any {
        return when (id) {
            0 -> ReadingPeriodTrackerDelegate(provider.get() as x2.q)
            1 -> A9.d0_2(provider.get() as m8.a_2)
            2 -> A9.h0_2(provider.get() as y9.b_2)
            3 -> E8.j_2(provider.get() as n9.a_2)
            4 -> F9.a_2(provider.get() as D9.a_2)
            5 -> J9.a_2(provider.get() as E3.i_2)
            6 -> P9.j_2(provider.get() as z8.e_2)
            7 -> R8.g_2(provider.get() as A9.X_2)
            8 -> S9.b_2(provider.get() as w9.F_2)
            9 -> S9.o_2(provider.get() as y8.p_2)
            10 -> S9.p_2(provider.get() as u9.a_2)
            11 -> S9.N_2(provider.get() as I9.v_2)
            12 -> T8.h_2(provider.get() as U9.b_2)
            13 -> T8.i_2(provider.get() as z2.a_2)
            // Cases 14, 15 and 16 all take the same x8.c_2 input but build different W8 types.
            14 -> W8.A_2(provider.get() as x8.c_2)
            15 -> W8.a0_2(provider.get() as x8.c_2)
            16 -> W8.c0_2(provider.get() as x8.c_2)
            17 -> a9.b_2(provider.get() as Y8.a_2)
            18 -> f9.b_2(provider.get() as PlayerConfig)
            19 -> f9.e_2(provider.get() as A9.r0_2)
            20 -> ads.ima.I_2(provider.get() as y9.a_2)
            21 -> l9.d_2(provider.get() as W8.s_2)
            22 -> m8.a_2(provider.get() as m8.d_2)
            // Case 23 needs the provider to yield an Android Context.
            23 -> m8.d_2(provider.get() as Context)
            // Case 24 consumes a W8.c0_2, the type case 16 builds.
            24 -> W8.v_2(provider.get() as W8.c0_2)
            25 -> {
                // The same lambda instances are handed to several objects here, so ha.h_2 and
                // H2.l_2 share sharedLambda, commonLambda and macroResolver rather than holding
                // copies.
                val vastMacroProvider = provider.get() as a9.b_2
                val sharedLambda = he.k_2(12)
                val wrappedLambda = Xa.B_2(sharedLambda, 10)
                val outerLambda = he.k_2(11)
                val commonLambda = he.k_2(8)
                val macroLambda = he.k_2(7)
                val macroResolver = ab.b_2(25, macroLambda, vastMacroProvider)
                val resolverPair = Y.g_2(commonLambda, macroResolver)
                // combinedResolver and macroResolver both wrap the same macroResolver chain, and
                // the adapter is built on the combined one.
                val combinedResolver = ab.b_2(commonLambda, wrappedLambda, macroResolver)
                val resolverAdapter = Ya.a_2(combinedResolver, 6)
                val component = H2.l_2(wrappedLambda, macroResolver, commonLambda, resolverAdapter, resolverPair, sharedLambda)
                ha.h_2(outerLambda, commonLambda, macroResolver, resolverPair, component, sharedLambda)
            }
            26 -> {
                val playerConfig = provider.get() as PlayerConfig
                val bufferConfig: BufferConfig = playerConfig.k
                val forwardDuration = bufferConfig.a.a
                val configFlag = playerConfig.c.b
                // The policy combines the fixed value 100 with the flag taken from the player
                // config's c.
                val bufferPolicy = O9.b_2(100, configFlag)
                val ruleHolder = I9.g_2(bufferPolicy)
                val ruleSet = I9.O_2(ruleHolder)
                // The rule set gains three rules, built from the forward duration and from
                // bufferConfig's b and c. They are added in this array order.
                val rules = arrayOf<I9.N_2>(
                    I9.F_2(forwardDuration),
                    I9.K_2(bufferConfig.b),
                    I9.J_2(bufferConfig.c),
                )
                for (rule in rules) {
                    ruleSet.a(rule)
                }
                // The case returns ruleSet, not ruleHolder, though the set wraps the holder.
                ruleSet
            }
            27 -> y9.b_2(provider.get() as h8.a_2)
            28 -> {
                val eventEmitter = provider.get() as x8.c_2
                t9.a_2()
            }
            else -> {
                val timeService = provider.get() as S9.f_2
                t9.b_2()
            }
        }
    }
}
