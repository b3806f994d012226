/*
 * Wraps a `ConfigRepository` and reads the configuration from the repository's `source` on every
 * call, keeping no copy of its own.
 */
package app.data;

import app1001.common.domain.model.mika.MikaConfigurationResponse;

import repository.ConfigRepository;

public final class ConfigHolder {
    public final ConfigRepository repo;

    public ConfigHolder(ConfigRepository repository) {
        this.repo = repository;
    }

    public MikaConfigurationResponse getConfiguration() {
        return this.repo.source.getConfiguration();
    }
}
