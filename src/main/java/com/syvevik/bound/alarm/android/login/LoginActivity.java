/*
 * Runs a Google sign-in screen whose display state comes from LoginViewModel and whose outcome
 * decides whether the alarm list opens. onCreate injects dependencies, creates the view model from
 * the launch intent, finds the views and builds the GoogleApiClient that onStart needs. onStart
 * links both buttons and each view-model stream to their handlers, collecting the chains in
 * disposables, which onStop then calls. The sign-in result returns through onActivityResult and
 * goes to the view model.
 */
package com.syvevik.bound.alarm.android.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.b_2;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.BaseActivity;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.list.AlarmListActivity;
import com.syvevik.bound.alarm.android.auth.GoogleSignInHelper;
import com.syvevik.bound.alarm.android.util.LoginIntentReader;
import com.syvevik.bound.alarm.android.util.ViewVisibility;

import javax.inject.Inject;

import e.a.u;

public class LoginActivity extends BaseActivity<LoginDependencies> {
    @Inject
    GoogleSignInOptions signInOptions;
    @Inject
    GoogleSignInHelper signInParser;
    @Inject
    LoginViewModelFactory viewModelFactory;

    @Inject
    u uiScheduler;

    private LoginViewModel viewModel;

    private View loginForm;

    private SignInButton signInButton;

    private GoogleApiClient googleApiClient;

    private View progressView;

    private Button laterButton;

    private View loginRequiredView;

    private e.a.b.a_2 disposables = new e.a.b.a_2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the next line, because viewModelFactory is one of the @Inject fields
        // this call fills.
        getState().inject(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
        // ViewModelProviders returns the same view model after a configuration change, so init
        // runs again on an instance that may already hold state.
        viewModel.init(LoginIntentReader.read(getIntent()));

        setContentView(R.layout.activity_login);

        progressView = findViewById(R.id.indeterminate_progress);
        loginForm = findViewById(R.id.login_form);

        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_WIDE);

        laterButton = findViewById(R.id.login_later);

        loginRequiredView = findViewById(R.id.login_required);

        // enableAutoManage binds the client's connection to this activity's lifecycle; the
        // listener given here takes no action on the ConnectionResult.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.enableAutoManage(this, connectionResult -> { });
        builder.addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions);
        googleApiClient = builder.build();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the code used to start the sign-in intent in onStart, is read; any
        // other result is left to super.
        if (requestCode == 1) {
            b_2 result = signInParser.getSignInResult(data);
            viewModel.onSignInResult(result);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These lambdas build Google's sign-in intent from googleApiClient and start it with
        // request code 1, which must stay equal to the code checked in onActivityResult.
        disposables.b(c.d.a.b.a_2.a(signInButton)
                .f(v -> Auth.GoogleSignInApi.getSignInIntent(
                        googleApiClient))
                        .c((e.a.c.e_2<Intent>) intent -> startActivityForResult(intent, 1))
        );
        disposables.b(c.d.a.b.a_2.a(laterButton)
                .c((e.a.c.e_2<Object>) v -> viewModel.onLoginLater())
        );
        // Each view-model stream is paired with uiScheduler and a handler; the visibility streams
        // carry int values passed straight to View.setVisibility.
        disposables.b(
                viewModel.finished()
                        .a(uiScheduler)
                        .b(this::navigateAfterLogin)
        );
        disposables.b(
                viewModel.progressVisibility()
                        .a(uiScheduler)
                        .c(progressView::setVisibility)
        );
        disposables.b(
                viewModel.loginFormShown()
                        .a(uiScheduler)
                        .c(this::showLoginForm)
        );
        disposables.b(
                viewModel.loginRequiredVisibility()
                        .a(uiScheduler)
                        .c(loginRequiredView::setVisibility)
        );
        disposables.b(
                viewModel.laterButtonVisibility()
                        .a(uiScheduler)
                        .c(laterButton::setVisibility)
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
        disposables.a();
    }

    /**
     * Builds LoginComponent on the app-wide component held by App, so getApplication() must be an
     * App instance or the cast fails.
     */
    @Override
    protected LoginDependencies createState() {
        LoginComponent.Builder builder = LoginComponent.builder();
        builder.appComponent(((App) getApplication()).getAppComponent());
        return builder.build();
    }

    private void showLoginForm(boolean show) {
        ViewVisibility.setVisible(loginForm, show);
    }

    /**
     * Example: true opens AlarmListActivity and then finishes; false only finishes, so either
     * outcome closes the login screen.
     */
    private void navigateAfterLogin(boolean isAuthenticated) {
        if (isAuthenticated) {
            startActivity(new Intent(this, AlarmListActivity.class));
        }
        finish();
    }
}
