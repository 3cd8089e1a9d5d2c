/* A small minified pair of the product's build, written from its callers: two values, a and b. */
package c.f.a.a.a.a;

public final class b_2<A, B> {
  public final A a;
  public final B b;

  public b_2(A a, B b) {
    this.a = a;
    this.b = b;
  }
}
