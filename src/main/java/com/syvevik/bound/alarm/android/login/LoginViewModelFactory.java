/*
 * Builds a LoginViewModel around the shared AuthManager for ViewModelProvider. create ignores
 * which class is asked for and casts the result, so asking for any other class throws
 * ClassCastException.
 */
package com.syvevik.bound.alarm.android.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.syvevik.bound.alarm.android.auth.AuthManager;

public class LoginViewModelFactory implements ViewModelProvider.Factory {
    private final AuthManager authManager;

    public LoginViewModelFactory(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new LoginViewModel(authManager));
    }
}
