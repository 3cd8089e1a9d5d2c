/* Minified name of Dagger's dagger.internal.Factory in the product's build. */
package d.a;

import dagger.internal.Factory;

public interface b_2<T> extends Factory<T> {
}
