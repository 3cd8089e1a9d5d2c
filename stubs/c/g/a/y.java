/*
 * Stripe stand-in (billing is not here): com.stripe.android.Stripe under its minified name. Turning a card into
 * a token answers declined, unless a test's own call to setAccepting lets it through.
 */
package c.g.a;

import android.content.Context;

import c.g.a.a.e_2;
import c.g.a.a.s;

import java.util.Date;
import java.util.UUID;

public class y {
  private static boolean accepting;

  private final String publishableKey;

  public y(Context context, String publishableKey) {
    this.publishableKey = publishableKey;
  }

  /** For tests only: whether cards are accepted. */
  public static void setAccepting(boolean accept) {
    accepting = accept;
  }

  /** createTokenSynchronous */
  public s a(e_2 card) {
    if (!accepting || !card.q()) {
      throw new IllegalStateException("Your card was declined.");
    }
    return new s("tok_" + UUID.randomUUID().toString().replace("-", ""), false, new Date(), false, card);
  }
}
