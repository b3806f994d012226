/* Stand-in for player SDK types under their shrunk names (B7) that its serializer factory names by class only. */
package B7

class a_2

class b_2

class c_2

class e_2
