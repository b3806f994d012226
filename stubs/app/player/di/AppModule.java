/*
 * Stand-in for the player SDK's parent component as app/player/di/AppComponent2.java reads it (AppModule, held by no
 * file): the providers it hands a playlist component are the root's (app/player/di/AppComponent.java), the fields
 * that the root's own copy of the playlist component (PlayerComponent2.java) reads in the same places.
 */
package app.player.di;

import sc.b_2;
import sc.e_2;

public final class AppModule {
    public final b_2 applicationProvider;
    public final e_2 archiveSource, baseProvider, bridgeSource, cacheSource, callbackSource, clientSource, clockSource,
            configSource, dependencyProvider, emitterSource, exchangeSource, exporterSource, formatterSource, handlerSource,
            hookSource, loaderSource, monitorProvider, observerSource, pathProvider, queryProvider, queueSource, rootSource,
            routeProvider, routerSource, schedulerSource, scopeSource, sinkSource, supervisorSource, workerSource, writerSource;

    public AppModule(AppComponent root) {
        applicationProvider = b_2.a(root.playerConfig.instance);
        archiveSource = (e_2) root.sharedAppBindingProvider;
        baseProvider = (e_2) root.baseProvider4;
        bridgeSource = (e_2) root.singleDependencyProvider2;
        cacheSource = (e_2) root.baseProvider1;
        callbackSource = (e_2) root.platformExportedProvider;
        clientSource = root.streamingConfigProvider;
        clockSource = (e_2) root.wiringProvider7;
        configSource = (e_2) root.singleDependencyProvider27;
        dependencyProvider = (e_2) root.twoDependencyProvider5;
        emitterSource = (e_2) root.coreProvider3;
        exchangeSource = (e_2) root.singleDependencyProvider1;
        exporterSource = (e_2) root.extensionDefaultsProvider;
        formatterSource = (e_2) root.twoDependencyProvider22;
        handlerSource = (e_2) root.twoDependencyProvider0;
        hookSource = (e_2) root.featureProvider1;
        loaderSource = (e_2) root.twoDependencyProvider13;
        monitorProvider = (e_2) root.loaderProvider1;
        observerSource = (e_2) root.threeDependencyProvider7;
        pathProvider = (e_2) root.singleDependencyProvider22;
        queryProvider = (e_2) root.singleDependencyProvider18;
        queueSource = (e_2) root.twoDependencyProvider18;
        rootSource = (e_2) root.baseProvider9;
        routeProvider = (e_2) root.threeDependencyProvider20;
        routerSource = (e_2) root.singleDependencyProvider3;
        schedulerSource = (e_2) root.coreProvider;
        scopeSource = (e_2) root.platformProvider1;
        sinkSource = (e_2) root.twoDependencyProvider3;
        supervisorSource = (e_2) root.threeDependencyProvider22;
        workerSource = (e_2) root.featureDefaultsProvider;
        writerSource = (e_2) root.subtitleDefaultsProvider;
    }
}
