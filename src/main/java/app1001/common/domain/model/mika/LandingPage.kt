/*
 * Holds the UI landing page section of the configuration for kotlinx.serialization. No code in
 * src/main/java reads any field of it (searched for .landingPage. and getLandingPage() uses), so it
 * declares no properties: its JSON keys are skipped, which needs a Json { ignoreUnknownKeys = true }
 * decoder. A data class needs at least one property, so this is a plain class; equals and hashCode
 * make every instance equal, so Ui keeps value equality.
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

@Serializable
class LandingPage {
    override fun equals(other: Any?): Boolean = other is LandingPage

    override fun hashCode(): Int = "LandingPage".hashCode()

    override fun toString(): String = "LandingPage()"
}
