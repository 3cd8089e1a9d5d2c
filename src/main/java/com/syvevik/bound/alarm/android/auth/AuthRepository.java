/*
 * Implements AuthManager around a credentials provider and a logged-in flag held in a b_2, which
 * is seeded at construction from the provider's identity id. A login records the user's provider
 * domain and id in a shared map, passes the map to the provider and reads a token string. That
 * token then drives a LambdaAuthClient login whose response picks the LoginResult, analytics
 * events and the skip flag. linkCredentials runs only the caching and token step. Skip state is
 * delegated to LoginSkipPreferences.
 */
package com.syvevik.bound.alarm.android.auth;

import static com.syvevik.bound.alarm.android.login.LoginResult.LOGGED_IN;
import static com.syvevik.bound.alarm.android.login.LoginResult.LOGGING_IN;
import static com.syvevik.bound.alarm.android.login.LoginResult.LOG_IN_FAILED;

import c.d.b.b_2;
import c.f.a.a.a.a.c_2;

import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.api.LambdaAuthClient;
import com.syvevik.bound.alarm.android.login.LoginResult;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;

import e.a.c.e_2;
import e.a.c.h;
import e.a.c.j;
import e.a.o;
import e.a.u;
import e.a.v;

import io.reactivex.SingleSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class AuthRepository implements AuthManager {

    private final b_2<Boolean> loggedInState;
    private final AlarmPreferences deviceInfo;
    private final Analytics analytics;
    private final LambdaAuthClient authApi;
    private final LoginSkipPreferences skipStore;
    private final u ioScheduler;
    private final AppCredentialsProvider credentialsProvider;

    /**
     * Maps provider domain to user id. Entries are only ever added here, so the provider receives
     * every domain this instance has seen, and a repeat domain overwrites the earlier user id.
     */
    private final Map<String, String> pendingTokens = new HashMap<>();

    public AuthRepository(
            AppCredentialsProvider credentialsProvider,
            AlarmPreferences deviceInfo,
            Analytics analytics,
            LambdaAuthClient authApi,
            LoginSkipPreferences skipStore,
            u ioScheduler) {

        this.credentialsProvider = credentialsProvider;
        this.deviceInfo = deviceInfo;
        this.analytics = analytics;
        this.authApi = authApi;
        this.skipStore = skipStore;
        this.ioScheduler = ioScheduler;

        // The initial flag is the negation of c_2.a applied to the provider's identity id, the
        // same value getIdentityId returns.
        loggedInState = b_2.e(!c_2.a(credentialsProvider.l()));
    }

    @Override
    public o<Boolean> isLoginSkipped() {
        return skipStore.isLoginSkipped();
    }

    @Override
    public o<LoginResult> login(UserIdentity identity) {
        return loginWith(identity, false);
    }

    @Override
    public void skipLogin() {
        skipStore.setLoginSkipped();
    }

    @Override
    public o<Boolean> observeLoggedIn() {
        return loggedInState.b();
    }

    /**
     * Shared by login and linkCredentials: the whole map is handed to the provider before the
     * token is read from credentialsProvider::d. The callback publishes true for any string it
     * receives, before callers check that string.
     */
    private v<String> cacheAndRefreshToken(UserIdentity identity) {
        pendingTokens.put(identity.getProviderDomain(), identity.getUserId());
        credentialsProvider.a(pendingTokens);

        return v.b((Callable<String>) credentialsProvider::d)
                .a((e_2<String>) (token) -> loggedInState.accept(true));
    }

    @Override
    public o<LoginResult> loginSilently(UserIdentity identity) {
        return loginWith(identity, true);
    }

    @Override
    public e.a.b_2 linkCredentials(UserIdentity identity) {
        // Runs no server login, analytics or skip-flag change; only the caching and token step
        // plus the c_2.a check on the returned string.
        return cacheAndRefreshToken(identity).a((j<String>) (id) -> c_2.a(id))
                .b(ErrorRethrower.INSTANCE)
                .b(ioScheduler)
                .b();
    }

    /**
     * silently only suppresses the sign-up or login analytics event. identifyUser and clearing the
     * skip flag happen in both modes. An invalid identity becomes a RuntimeException, and
     * LOG_IN_FAILED and LOGGING_IN are passed to the later chain steps.
     */
    private o<LoginResult> loginWith(UserIdentity identity, boolean silently) {
        return v.a(identity)
                .a((h<UserIdentity, SingleSource<String>>) (user) -> {
                    return user.isValid() ? cacheAndRefreshToken(user) :
                            v.a(new RuntimeException("invalid login"));
                })
                .a((e_2<String>) deviceInfo::setUserIdentifier)
                .a((h<String, SingleSource<LoginResult>>) (token) -> {
                    return !c_2.a(token) ?
                            authApi.login(identity.getProviderDomain(), identity.getUserId())
                                    .c((response) -> {
                                        // A refusal calls credentialsProvider.b() and publishes
                                        // false, undoing the true that cacheAndRefreshToken set
                                        // for this token.
                                        if (!response.success) {
                                            credentialsProvider.b();
                                            loggedInState.accept(false);
                                            return LOG_IN_FAILED;
                                        }

                                        analytics.identifyUser(new SessionAccount(token, identity), response.isNewAccount);
                                        if (!silently) {
                                            if (response.isNewAccount)
                                                analytics.trackSignUp();
                                            else
                                                analytics.trackLogin();
                                        }

                                        // A successful server login clears any skip set earlier
                                        // through skipLogin.
                                        skipStore.clearLoginSkipped();

                                        return LOGGED_IN;
                                    }) :
                            v.a(LOG_IN_FAILED);
                })
                .b(LOG_IN_FAILED)
                .b()
                .d(LOGGING_IN)
                .b(ioScheduler);
    }

    @Override
    public v<Boolean> isLoggedIn() {
        // Answers from the provider's cached credentials, not from the loggedInState flag that
        // observeLoggedIn exposes.
        return v.b(credentialsProvider::hasCachedCredentials)
                .b(ioScheduler);
    }

    @Override
    public String getIdentityId() {
        return credentialsProvider.l();
    }
}
