/* Minified name of RxRelay 2's com.jakewharton.rxrelay2.PublishRelay in the product's build: an Observable adapter that wraps a real PublishRelay and hands each call to it. */
package c.d.b;

import com.jakewharton.rxrelay2.PublishRelay;

import e.a.o;

public final class c_2<T> extends o<T> implements e.a.c.e_2<T> {
  private final PublishRelay<T> relay;

  private c_2(PublishRelay<T> relay) {
    super(relay);
    this.relay = relay;
  }

  public static <T> c_2<T> o() {
    return new c_2<>(PublishRelay.create());
  }

  @Override
  public void accept(T value) {
    relay.accept(value);
  }
}
