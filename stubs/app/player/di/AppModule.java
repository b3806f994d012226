/*
 * Stand-in for the player SDK's parent component as app/player/di/AppComponent2.java reads it (AppModule, held by no
 * file): the providers it hands a playlist component, each empty until a root fills it.
 */
package app.player.di;

import sc.b_2;
import sc.e_2;

public final class AppModule {
    public b_2 applicationProvider = b_2.a(null);
    public e_2 archiveSource = b_2.a(null);
    public e_2 baseProvider = b_2.a(null);
    public e_2 bridgeSource = b_2.a(null);
    public e_2 cacheSource = b_2.a(null);
    public e_2 callbackSource = b_2.a(null);
    public e_2 clientSource = b_2.a(null);
    public e_2 clockSource = b_2.a(null);
    public e_2 configSource = b_2.a(null);
    public e_2 dependencyProvider = b_2.a(null);
    public e_2 emitterSource = b_2.a(null);
    public e_2 exchangeSource = b_2.a(null);
    public e_2 exporterSource = b_2.a(null);
    public e_2 formatterSource = b_2.a(null);
    public e_2 handlerSource = b_2.a(null);
    public e_2 hookSource = b_2.a(null);
    public e_2 loaderSource = b_2.a(null);
    public e_2 monitorProvider = b_2.a(null);
    public e_2 observerSource = b_2.a(null);
    public e_2 pathProvider = b_2.a(null);
    public e_2 queryProvider = b_2.a(null);
    public e_2 queueSource = b_2.a(null);
    public e_2 rootSource = b_2.a(null);
    public e_2 routeProvider = b_2.a(null);
    public e_2 routerSource = b_2.a(null);
    public e_2 schedulerSource = b_2.a(null);
    public e_2 scopeSource = b_2.a(null);
    public e_2 sinkSource = b_2.a(null);
    public e_2 supervisorSource = b_2.a(null);
    public e_2 workerSource = b_2.a(null);
    public e_2 writerSource = b_2.a(null);
}
