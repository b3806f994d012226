/*
 * Turns a request of type `l_2` into a size value, returned untyped as `Object`.
 */
package app.dimension;

import K5.l_2;

public interface SizeResolver {
    Object resolve(l_2 request);
}
