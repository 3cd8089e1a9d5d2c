/* Stripe stand-in: com.stripe.android.model.Card under its minified name, with the checks a card entry needs. */
package c.g.a.a;

import java.util.Calendar;

public class e_2 {
  private final String number;
  private final int expMonth;
  private final int expYear;
  private final String cvc;

  public e_2(String number, int expMonth, int expYear, String cvc, String name) {
    this.number = number == null ? "" : number.replaceAll("[\\s-]", "");
    this.expMonth = expMonth;
    this.expYear = expYear;
    this.cvc = cvc == null ? "" : cvc;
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

  /** getBrand, from the number's leading digits. */
  public String g() {
    if (number.startsWith("4")) {
      return "Visa";
    }
    if (number.matches("(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720).*")) {
      return "MasterCard";
    }
    if (number.matches("3[47].*")) {
      return "American Express";
    }
    // JCB and Diners Club numbers give Unknown here, unlike Stripe, which names both.
    return number.matches("(6011|65|64[4-9]).*") ? "Discover" : "Unknown";
  }

  /** getLast4 */
  public String l() {
    return number.length() < 4 ? number : number.substring(number.length() - 4);
  }
}
