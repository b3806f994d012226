/* Stand-in for player SDK services under their shrunk names (m8): one over the application's context, one over that. */
package m8

class d_2(val context: android.content.Context)

class a_2(val dependency: d_2)
