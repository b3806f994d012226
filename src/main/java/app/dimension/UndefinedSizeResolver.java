/*
 * Ignores the request and always resolves to `g_2.c`. Every instance is equal to every other and
 * hashes like `g_2.c`, so instances can be swapped freely.
 */
package app.dimension;

import K5.l_2;

public final class UndefinedSizeResolver implements SizeResolver {
    @Override
    public Object resolve(l_2 request) {
        return g_2.c;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UndefinedSizeResolver) {
                if (g_2.c.equals(g_2.c)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return g_2.c.hashCode();
    }
}
