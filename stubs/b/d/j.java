/* Minified name of AndroidX's androidx.collection.SparseArrayCompat in the product's build: an adapter that hands each call to the real one. */
package b.d;

import androidx.collection.SparseArrayCompat;

public class j<E> extends SparseArrayCompat<E> {
  public E a(int key) {
    return get(key);
  }

  public void a(int key, E value) {
    put(key, value);
  }
}
