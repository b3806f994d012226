/*
 * Hands out the one-second ticker flow that app/collect/SharedProviderHolder.java shares.
 */
package ui

import kotlinx.coroutines.flow.Flow

class SecondTickProvider(val ticks: Flow<Unit>)
