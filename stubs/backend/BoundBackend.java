/*
 * Stand-in for Bound's backend, the AWS Lambda functions that LambdaInvokerFactory's proxies call (the server
 * is not here). It keeps its state in memory and answers each function from its request.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BoundBackend {
  /** Each call received, as "function identity request". */
  public static final List<String> calls = new ArrayList<>();
  private static final Set<String> accounts = new HashSet<>();
  private static final Map<Long, String> alarms = new HashMap<>();
  private static final Map<String, String> paymentTokens = new HashMap<>();

  private BoundBackend() {
  }

  public static synchronized byte[] invoke(String function, String identityId, byte[] payload) {
    JsonObject request = payload == null ? new JsonObject()
        : JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
    calls.add(function + " " + identityId + " " + request);
    JsonObject answer = new JsonObject();
    switch (function) {
      case "api_bound_login":
        String provider = text(request, "providerName");
        String token = text(request, "providerToken");
        boolean known = provider.equals("accounts.google.com") && !token.isEmpty();
        answer.addProperty("success", known);
        answer.addProperty("isNewAccount", known && accounts.add(provider + " " + token));
        answer.addProperty("reason", known ? "" : "Unknown identity provider");
        break;
      case "api_bound_setupAlarm":
        long alarmTime = request.has("alarmTime") ? request.get("alarmTime").getAsLong() : 0;
        answer.addProperty("success", alarmTime > 0);
        answer.addProperty("alarmTime", alarmTime);
        answer.addProperty("reason", alarmTime > 0 ? "" : "No alarm time");
        if (alarmTime > 0) {
          alarms.put(alarmTime, "set up");
        }
        break;
      case "api_bound_succeedAlarm":
      case "api_bound_failAlarm":
      case "api_bound_cancelAlarm":
        long serverTime = request.has("serverTime") ? request.get("serverTime").getAsLong() : 0;
        boolean setUp = "set up".equals(alarms.get(serverTime));
        if (setUp) {
          alarms.put(serverTime, function.substring("api_bound_".length(), function.length() - "Alarm".length()));
        }
        answer.addProperty("success", setUp);
        answer.addProperty("reason", setUp ? "" : "No such alarm");
        break;
      case "api_bound_addPayment":
        String cardToken = text(request, "token");
        if (!cardToken.isEmpty()) {
          paymentTokens.put(identityId, cardToken);
        }
        answer.addProperty("success", !cardToken.isEmpty());
        answer.addProperty("reason", cardToken.isEmpty() ? "No card token" : "");
        break;
      default:
        throw new IllegalArgumentException("Function not found: " + function);
    }
    return answer.toString().getBytes(StandardCharsets.UTF_8);
  }

  private static String text(JsonObject request, String name) {
    return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
  }
}
