package app.ui.wrappers

import jf.Q

/** A metadata type's type arguments, under the shrunk name ItemCountLambda reads. */
internal val Q.d: List<*> get() = argumentList
