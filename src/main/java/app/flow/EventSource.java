/*
 * Contract for anything that exposes its events as an EventStream.
 */
package app.flow;

import Wf.EventStream;

public interface EventSource {
    EventStream getEvents();
}
