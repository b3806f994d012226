/*
 * Builds the bandwidth meter through DependencyFactory with kind 18. It checks that the estimate
 * starts at the adaptation config's 500,000 and that the meter object itself is the transfer
 * listener.
 */
package app.collect

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import bandwidth.BandwidthMeter
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.AdaptationConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.e_2

/** DependencyFactory kind 18: the player's bandwidth meter starts from the initial estimate of its adaptation config. */
@RunWith(RobolectricTestRunner::class)
class BandwidthMeterTest {
    /**
     * An e_2 whose get returns the given value every time.
     */
    private fun <T> provider(value: T) = object : e_2<T> {
        override fun get(): T = value
    }

    @Test
    fun theMeterStartsFromTheConfiguredInitialEstimate() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val config = PlayerConfig(adaptationConfig = AdaptationConfig(a = 500_000L))
        val meter = DependencyFactory(provider(context), provider(config), 18).get() as BandwidthMeter
        assertEquals(500_000L, meter.meter.bitrateEstimate)
        assertSame(meter.meter, meter.transferListener)
    }
}
