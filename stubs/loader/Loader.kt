/* Stand-in for the Bitmovin player SDK's loaders (package loader), as the player graphs call it. */
package loader

class LoadControlProvider
