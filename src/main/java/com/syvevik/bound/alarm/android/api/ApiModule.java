/*
 * Builds the objects used to call AWS Lambda functions and the managers that sit on top of them.
 * createClientConfiguration and an app credentials provider feed createLambdaInvokerFactory. That
 * factory and the Gson-backed data binder then produce typed proxies for the auth, payment,
 * alarm-setup and alarm interfaces. Those proxies, with the auth, storage and preference objects,
 * go into the constructors of PaymentTokenSaver, AlarmProcessor, AlarmSetupManager and
 * SyncManager. The module holds no fields, so whoever calls these methods decides which instances
 * are shared.
 */
package com.syvevik.bound.alarm.android.api;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaDataBinder;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.regions.Regions;
import com.google.gson.Gson;
import com.syvevik.bound.alarm.android.api.jobs.SyncScheduler;
import com.syvevik.bound.alarm.android.api.payment.LambdaPaymentApi;
import com.syvevik.bound.alarm.android.api.payment.PaymentTokenSaver;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.api.setup.LambdaAlarmSetupApi;
import com.syvevik.bound.alarm.android.api.setup.SetupRequestFactory;
import com.syvevik.bound.alarm.android.auth.AppCredentialsProvider;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.AlarmStore;
import com.syvevik.bound.alarm.android.payment.stripe.PaymentKeySelector;

import e.a.u;

import java.util.concurrent.TimeUnit;

public class ApiModule {

    /**
     * Lambda payloads are converted through the Gson passed in, so any setup done on that Gson
     * applies to every proxy built with this binder.
     */
    LambdaDataBinder createGsonDataBinder(Gson gson) {
        return new GsonDataBinder(gson);
    }

    /**
     * A default Gson with no custom adapters; the data binder, the setup manager and the alarm
     * processor all take a Gson parameter.
     */
    Gson createGson() {
        return new Gson();
    }

    /**
     * The factory turns each method of the interface into a Lambda invocation, and the binder
     * converts its arguments and results.
     */
    public LambdaAuthApi createAuthApi(LambdaInvokerFactory f, LambdaDataBinder b) {
        return f.build(LambdaAuthApi.class, b);
    }

    public LambdaPaymentApi createPaymentApi(LambdaInvokerFactory f, LambdaDataBinder b) {
        return f.build(LambdaPaymentApi.class, b);
    }

    ClientConfiguration createClientConfiguration() {
        // 30 seconds converted to milliseconds gives 30000, which fits in an int; the same value
        // is handed to both c and d.
        int lambdaTimeout = (int) TimeUnit.SECONDS.toMillis(30);
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.c(lambdaTimeout);
        clientConfiguration.d(lambdaTimeout);
        return clientConfiguration;
    }

    public LambdaAlarmSetupApi createAlarmSetupApi(LambdaInvokerFactory f, LambdaDataBinder b) {
        return f.build(LambdaAlarmSetupApi.class, b);
    }

    public SetupRequestFactory createSetupFlow() {
        return new SetupRequestFactory();
    }

    /**
     * Every proxy built from this factory calls functions in the US East 1 region with the given
     * credentials provider. When the 30 second configuration from createClientConfiguration is
     * passed in, those proxies use it.
     */
    public LambdaInvokerFactory createLambdaInvokerFactory(Context context, AppCredentialsProvider credentialsProvider, ClientConfiguration awsConfiguration) {
        return new LambdaInvokerFactory(
                context,
                Regions.US_EAST_1,
                credentialsProvider,
                awsConfiguration);
    }

    /**
     * Wraps the auth proxy together with the scheduler it is given.
     */
    public LambdaAuthClient createAuthManager(LambdaAuthApi api, u scheduler) {
        return new LambdaAuthClient(api, scheduler);
    }

    public LambdaAlarmApi createAlarmApi(LambdaInvokerFactory f, LambdaDataBinder b) {
        return f.build(LambdaAlarmApi.class, b);
    }

    public PaymentTokenSaver createPaymentProcessor(
            PaymentKeySelector sessionRepo,
            LambdaPaymentApi paymentApi,
            GoogleAuth googleAuth,
            AuthManager authManager,
            u scheduler) {
        return new PaymentTokenSaver(
                sessionRepo,
                paymentApi,
                googleAuth,
                authManager,
                scheduler);
    }

    public AlarmSetupManager createSetupProcessor(
            DeviceStateProvider setupContext,
            LambdaAlarmSetupApi setupApi,
            SetupRequestFactory setupFlow,
            Gson gson,
            GoogleAuth googleAuth,
            AuthManager authManager,
            AlarmProcessor alarmProcessor,
            AlarmStore model,
            AlarmRepo alarmRepo,
            AlarmPreferences preferences,
            u scheduler,
            u ioScheduler) {
        // The constructor takes its arguments in a different order from this method's parameters:
        // alarmRepo comes before model and alarmProcessor, and ioScheduler comes before scheduler.
        // Any change to either signature has to keep this mapping aligned.
        return new AlarmSetupManager(
                setupContext,
                setupApi,
                setupFlow,
                gson,
                googleAuth,
                authManager,
                alarmRepo,
                model,
                alarmProcessor,
                preferences,
                ioScheduler,
                scheduler);
    }

    public AlarmProcessor createAlarmProcessor(
            LambdaAlarmApi alarmApi,
            Gson gson,
            GoogleAuth googleAuth,
            AuthManager authManager,
            AlarmRepo alarmRepo,
            AlarmStore model,
            u scheduler,
            u ioScheduler) {
        // ioScheduler is passed ahead of scheduler here, the reverse of this method's parameter
        // order.
        return new AlarmProcessor(alarmApi, gson, googleAuth, authManager, alarmRepo, model, ioScheduler, scheduler);
    }

    public SyncManager createSyncManager(
            GoogleAuth googleAuth,
            AuthManager authManager,
            AlarmSetupManager setupManager,
            AlarmProcessor alarmProcessor,
            AlarmStore model,
            SyncScheduler syncScheduler,
            AlarmPreferences preferences,
            u scheduler) {
        // The arguments are passed in the same order as this method's parameters.
        return new SyncManager(googleAuth, authManager, setupManager, alarmProcessor, model, syncScheduler, preferences, scheduler);
    }
}
