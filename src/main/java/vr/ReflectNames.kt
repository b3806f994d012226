package vr

/** kotlin-reflect's DescriptorRendererOptionsImpl's isLocked under its shrunk name, as ObservableValueDelegate's kind 3 reads it. */
internal val qf.j_2.a: Boolean get() = isLocked
