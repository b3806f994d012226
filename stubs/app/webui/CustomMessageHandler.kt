// Stand-in for the Bitmovin player SDK's Web UI custom message handler.
package app.webui

open class CustomMessageHandler
