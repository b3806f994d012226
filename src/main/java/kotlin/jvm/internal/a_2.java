/*
 * The Kotlin standard library's AdaptedFunctionReference under its shrunk name, as
 * app/collect/ProcessorFunction.kt extends it: that file hands the constructor its values in the
 * order (arity, flags, owner, receiver, name, signature) and reads the bound receiver as a.
 */
package kotlin.jvm.internal;

public abstract class a_2 extends AdaptedFunctionReference {
    protected final Object a;

    public a_2(int arity, int flags, Class<?> owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
        this.a = receiver;
    }
}
