/* Minified name of RxRelay 2's com.jakewharton.rxrelay2.BehaviorRelay in the product's build: an Observable adapter that wraps a real BehaviorRelay and hands each call to it. */
package c.d.b;

import com.jakewharton.rxrelay2.BehaviorRelay;

import e.a.o;

public final class b_2<T> extends o<T> implements e.a.c.e_2<T> {
  private final BehaviorRelay<T> relay;

  private b_2(BehaviorRelay<T> relay) {
    super(relay);
    this.relay = relay;
  }

  public static <T> b_2<T> o() {
    return new b_2<>(BehaviorRelay.create());
  }

  public static <T> b_2<T> e(T defaultValue) {
    return new b_2<>(BehaviorRelay.createDefault(defaultValue));
  }

  @Override
  public void accept(T value) {
    relay.accept(value);
  }

  public T p() {
    return relay.getValue();
  }
}
