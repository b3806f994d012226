/*
 * Holds the platforms section of the configuration for kotlinx.serialization. No code in
 * src/main/java reads any field of it (searched for .platforms. and getPlatforms() uses), so it
 * declares no properties: its JSON keys are skipped, which needs a Json { ignoreUnknownKeys = true }
 * decoder. A data class needs at least one property, so this is a plain class; equals and hashCode
 * make every instance equal, so MikaConfigurationResponse keeps value equality.
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

@Serializable
class Platforms {
    override fun equals(other: Any?): Boolean = other is Platforms

    override fun hashCode(): Int = "Platforms".hashCode()

    override fun toString(): String = "Platforms()"
}
