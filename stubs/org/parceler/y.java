/* Minified name of Parceler's org.parceler.ParcelWrapper in the product's build. */
package org.parceler;

public interface y<T> extends ParcelWrapper<T> {
}
