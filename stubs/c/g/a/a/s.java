/* Stripe stand-in: com.stripe.android.model.Token under its minified name. */
package c.g.a.a;

import java.util.Date;

public class s {
  private final String id;

  public s(String id, boolean livemode, Date created, boolean used, e_2 card) {
    this.id = id;
  }

  /** getId */
  public String a() {
    return id;
  }
}
