/*
 * Callback contract that receives one LoadDetailsCoroutine event per call.
 */
package app.flow;

import He.LoadDetailsCoroutine;

public interface EventListener2 {
    void onEvent(LoadDetailsCoroutine loadDetailsCoroutine);
}
