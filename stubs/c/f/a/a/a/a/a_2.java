/* A small minified bit set helper of the product's build, written from its callers: a day bitmask as a BitSet and back. */
package c.f.a.a.a.a;

import java.util.BitSet;

public final class a_2 {
  private a_2() {
  }

  public static BitSet a(int bits) {
    return BitSet.valueOf(new long[] {bits & 0xffffffffL});
  }

  public static int a(BitSet bits) {
    long[] words = bits.toLongArray();
    return words.length == 0 ? 0 : (int) words[0];
  }
}
