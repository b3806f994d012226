// Stand-in for the Bitmovin player SDK's configuration exception.
package exception

class IllegalConfigurationException(message: String, val code: Int) : IllegalArgumentException(message)
