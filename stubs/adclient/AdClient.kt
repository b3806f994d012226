// Stand-in for the Bitmovin player SDK's ad client, as the ad module's context holds it.
package adclient

class AdClient
