/*
 * Hands a LoginActivity its sign-in options, sign-in helper and main scheduler, plus a
 * LoginViewModelFactory built on the auth manager, all read from the AppComponent that the Builder
 * must be given before build.
 */
package com.syvevik.bound.alarm.android.login;

import com.syvevik.bound.alarm.android.AppComponent;

import d.a.c_2;

public final class LoginComponent implements LoginDependencies {
    private final AppComponent appComponent;

    private LoginComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LoginActivity instance) {
        // Each value read from appComponent goes through c_2.a, with the same message, before it
        // is stored on the activity's field.
        instance.signInOptions = c_2.a(appComponent.getSignInOptions(), "Cannot return null from a non-@Nullable component method");
        instance.signInParser = c_2.a(appComponent.getGoogleSignInHelper(), "Cannot return null from a non-@Nullable component method");
        instance.viewModelFactory = new LoginViewModelFactory(
                c_2.a(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        instance.uiScheduler = c_2.a(appComponent.getMainScheduler(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when appComponent was never called, so inject can rely on
         * appComponent being set.
         */
        public LoginDependencies build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LoginComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = c_2.a(appComponent);
            return this;
        }
    }
}
