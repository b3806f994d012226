/* Stand-in for the player SDK's event emitter under its shrunk name (x8.c_2), as its single-dependency factory hands it on. */
package x8

class c_2
