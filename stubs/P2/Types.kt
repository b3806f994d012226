/* Stand-in for the player SDK's media period id under its shrunk name (P2.G_2). */
package P2

class G_2
