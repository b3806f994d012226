/* Stand-in for the Bitmovin player SDK's ad request parts (package adrequests), as the player graphs call it. */
package adrequests

class AdsRequestor
