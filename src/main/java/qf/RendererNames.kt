package qf

/** kotlin-reflect's descriptor renderer options under their shrunk name. */
typealias j_2 = kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
