/* Stripe stand-in: com.stripe.android.model.Card under its minified name, with the checks a card entry needs. */
package c.g.a.a;

import java.util.Calendar;

public class e_2 {
  private final String number;
  private final int expMonth;
  private final int expYear;
  private final String cvc;
  private final String name;

  public e_2(String number, int expMonth, int expYear, String cvc, String name) {
    this.number = number == null ? "" : number.replaceAll("[\\s-]", "");
    this.expMonth = expMonth;
    this.expYear = expYear;
    this.cvc = cvc == null ? "" : cvc;
    this.name = name;
  }

  /** validateCard: a Luhn-valid number of 13 to 19 digits, an expiry not passed, a 3 or 4 digit CVC. */
  public boolean q() {
    if (!number.matches("\\d{13,19}") || !cvc.matches("\\d{3,4}") || expMonth < 1 || expMonth > 12) {
      return false;
    }
    int sum = 0;
    for (int i = 0; i < number.length(); i++) {
      int digit = number.charAt(number.length() - 1 - i) - '0';
      sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
    }
    Calendar now = Calendar.getInstance();
    int year = expYear < 100 ? 2000 + expYear : expYear;
    return sum % 10 == 0 && (year > now.get(Calendar.YEAR)
        || (year == now.get(Calendar.YEAR) && expMonth >= now.get(Calendar.MONTH) + 1));
  }

  /** getName */
  public String g() {
    return name;
  }

  /** getLast4 */
  public String l() {
    return number.length() < 4 ? number : number.substring(number.length() - 4);
  }
}
