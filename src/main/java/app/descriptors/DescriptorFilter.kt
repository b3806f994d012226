/*
 * Filters c0_2 values by the type of the object that it.N().f() returns, and a null result is
 * always rejected. Kind 0 (PropertyFilter) accepts only a U_2 whose f_4() is a T_2. Any other kind
 * (DeclarationFilter) accepts any T_2 or U_2.
 */
package app.descriptors

import Ff.c0_2
import Qe.T_2
import Qe.U_2

class DescriptorFilter(val kind: Int) : (c0_2) -> Boolean {

     override fun invoke(it: c0_2): Boolean {
          val declaration = it.N().f()
          when (kind) {
               0 -> {
                    if (declaration != null){
                         // A U_2 passes kind 0 only through what its f_4() returns, not through
                         // its own type.
                         if (declaration is U_2 && declaration.f_4() is T_2){
                              return true;
                         }
                    }
                    return false;
               }
               else -> {
                       if (declaration == null){
                            return false;
                       }
                       if (declaration is T_2){
                            return true;
                       }
                       if (declaration is U_2){
                            return true;
                       }
                       return false;
               }
          }
     }

     companion object {
          val PropertyFilter = DescriptorFilter(0)
          val DeclarationFilter = DescriptorFilter(1)
     }
}
