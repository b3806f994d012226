/* Stand-in for the Bitmovin player SDK's source config holder (package sourceconfig), as app/collect/PlayerComponentFactory.java hands it on. */
package sourceconfig

class ConfigHolder
