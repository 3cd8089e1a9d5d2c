/*
 * Builds and holds the application's object graph. A Builder collects module instances, and the
 * private constructor calls initialize, which wraps each module factory in a DoubleCheck provider.
 * Each dependency is therefore created on its first request and then reused. Providers are wired
 * into one another, so creating one object, such as the sync manager, also pulls in its chain of
 * authentication, Lambda API and storage dependencies. The public getters implement AppComponent
 * and return the cached instance from the matching provider. Only the app module must be supplied;
 * build default-constructs every other module.
 */
package com.syvevik.bound.alarm.android;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;

import androidx.work.WorkManager;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaDataBinder;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.syvevik.bound.alarm.android.alert.AlarmCountdown;
import com.syvevik.bound.alarm.android.alert.AlarmNotifier;
import com.syvevik.bound.alarm.android.alert.AlarmRinger;
import com.syvevik.bound.alarm.android.alert.RingtoneResolver;
import com.syvevik.bound.alarm.android.alert.VerificationChecker;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.api.ApiModule;
import com.syvevik.bound.alarm.android.api.AlarmApiFactory;
import com.syvevik.bound.alarm.android.api.AlarmProcessorFactory;
import com.syvevik.bound.alarm.android.api.AlarmSetupApiFactory;
import com.syvevik.bound.alarm.android.api.AuthApiFactory;
import com.syvevik.bound.alarm.android.api.ClientConfigurationFactory;
import com.syvevik.bound.alarm.android.api.DeviceStateProvider;
import com.syvevik.bound.alarm.android.api.GsonFactory;
import com.syvevik.bound.alarm.android.api.LambdaAlarmApi;
import com.syvevik.bound.alarm.android.api.LambdaAuthApi;
import com.syvevik.bound.alarm.android.api.LambdaAuthClient;
import com.syvevik.bound.alarm.android.api.LambdaDataBinderFactory;
import com.syvevik.bound.alarm.android.api.LambdaInvokerFactoryFactory;
import com.syvevik.bound.alarm.android.api.AlarmProcessor;
import com.syvevik.bound.alarm.android.model.AlarmControllerFactory;
import com.syvevik.bound.alarm.android.api.PaymentApiFactory;
import com.syvevik.bound.alarm.android.api.PaymentProcessorFactory;
import com.syvevik.bound.alarm.android.api.SetupFactory;
import com.syvevik.bound.alarm.android.api.SetupProcessorFactory;
import com.syvevik.bound.alarm.android.api.jobs.SyncScheduler;
import com.syvevik.bound.alarm.android.api.payment.LambdaPaymentApi;
import com.syvevik.bound.alarm.android.api.payment.PaymentTokenSaver;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.api.setup.LambdaAlarmSetupApi;
import com.syvevik.bound.alarm.android.api.setup.SetupRequestFactory;
import com.syvevik.bound.alarm.android.api.SyncManager;
import com.syvevik.bound.alarm.android.auth.AppCredentialsProvider;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.AuthModule;
import com.syvevik.bound.alarm.android.auth.AuthProvidersModule;
import com.syvevik.bound.alarm.android.auth.ContextBoundFactory;
import com.syvevik.bound.alarm.android.auth.DbFactory;
import com.syvevik.bound.alarm.android.auth.GoogleApiClientFactory;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.auth.GoogleSignInHelper;
import com.syvevik.bound.alarm.android.auth.GoogleSignInOptionsFactory;
import com.syvevik.bound.alarm.android.auth.LoginSkipPreferences;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.util.FeatureFlags;
import com.syvevik.bound.alarm.android.util.FileStore;
import com.syvevik.bound.alarm.android.util.JobScheduler;
import com.syvevik.bound.alarm.android.util.RingtonePicker;
import com.syvevik.bound.alarm.android.util.Settings;
import com.syvevik.bound.alarm.android.model.AccountInfoStore;
import com.syvevik.bound.alarm.android.model.AccountInfoStoreFactory;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepositoryFactory;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.api.SyncManagerFactory;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.AlarmRepositoryFactory;
import com.syvevik.bound.alarm.android.model.AlarmStore;
import com.syvevik.bound.alarm.android.model.AlarmStoreFactory;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;
import com.syvevik.bound.alarm.android.model.IdentityChecker;
import com.syvevik.bound.alarm.android.model.ModelModule;
import com.syvevik.bound.alarm.android.model.BarcodeRepositoryFactory;
import com.syvevik.bound.alarm.android.model.BarcodeStore;
import com.syvevik.bound.alarm.android.model.BarcodeStoreFactory;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.model.TutorialPreferencesFactory;
import com.syvevik.bound.alarm.android.payment.stripe.SecondaryStripeFactory;
import com.syvevik.bound.alarm.android.payment.stripe.PaymentKeySelector;
import com.syvevik.bound.alarm.android.payment.stripe.PaymentKeySelectorFactory;
import com.syvevik.bound.alarm.android.payment.stripe.PaymentModule;
import com.syvevik.bound.alarm.android.payment.stripe.StripeFactory;
import com.syvevik.bound.alarm.android.sync.AlarmSyncServiceStarter;
import com.syvevik.bound.alarm.android.notification.Notifier;
import com.syvevik.bound.alarm.android.rx.ExecutorFactory;
import com.syvevik.bound.alarm.android.rx.MainSchedulerFactory;
import com.syvevik.bound.alarm.android.rx.RxModule;
import com.syvevik.bound.alarm.android.rx.IoSchedulerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Currency;

import javax.inject.Provider;

/**
 * Implements AppComponent with one Provider field per dependency. The fields are written only in
 * initialize during construction. After that they are read by the getters and by the providers
 * that were handed to other factories.
 */
public final class AppComponentImpl implements AppComponent {

	/**
	 * Assigned late in initialize, directly before the alarm controller provider that consumes it.
	 * Where a field is declared has no effect on the order in which providers are wired.
	 */
	private Provider<AlarmSyncServiceStarter> alarmSyncServiceStarterProvider;

	private Provider<Context> contextProvider;

	/**
	 * The io, main and executor providers share the type e.a.u and all come from the rx module.
	 * Only main and executor have getters. The io provider is passed to the auth client, auth
	 * manager, alarm processor, setup manager and payment processor factories.
	 */
	private Provider<e.a.u> ioSchedulerProvider;

	private Provider<e.a.u> mainSchedulerProvider;

	private Provider<e.a.u> executorProvider;

	private Provider<Currency> currencyProvider;

	private Provider<ActivityTracker> activityTrackerProvider;

	private Provider<ContextSettings> contextSettingsProvider;

	private Provider<AudioManager> audioManagerProvider;

	/**
	 * Built by PreferencesFactory and feeds the rx settings and tutorial preferences. It is a
	 * separate provider from settingsPreferencesProvider, and getPreferences reads that other
	 * provider, not this one.
	 */
	private Provider<SharedPreferences> sharedPreferencesProvider;

	private Provider<c.a.a.a.k> rxSettingsProvider;

	private Provider<TutorialPreferences> tutorialPreferencesProvider;

	private Provider<AlarmVolumeController> alarmVolumeControllerProvider;

	/**
	 * Built by SharedPreferencesFactory. getPreferences returns it, and the verification checker
	 * is injected with it.
	 */
	private Provider<SharedPreferences> settingsPreferencesProvider;

	private Provider<IntentFactory> intentFactoryProvider;

	private Provider<ConnectivityManager> connectivityManagerProvider;

	private Provider<Settings> settingsProvider;

	private Provider<AlarmPreferences> alarmPreferencesProvider;

	private Provider<AlarmManager> alarmManagerProvider;

	private Provider<InputMethodManager> inputMethodManagerProvider;

	private Provider<RingtonePicker> ringtonePickerProvider;

	private Provider<DeviceStateProvider> deviceStateProvider;

	private Provider<GooglePlayDriver> driverProvider;

	private Provider<FirebaseJobDispatcher> jobDispatcherProvider;

	private Provider<JobScheduler> jobSchedulerProvider;

	private Provider<WorkManager> workManagerProvider;

	private Provider<FeatureFlags> featureFlagsProvider;

	private Provider<GoogleSignInHelper> googleSignInHelperProvider;

	private Provider<GoogleSignInOptions> signInOptionsProvider;

	private Provider<com.google.android.gms.common.api.GoogleApiClient> googleApiClientProvider;

	private Provider<AppCredentialsProvider> appCredentialsProvider;

	/**
	 * Consumed only by analyticsProvider, and the rest of the graph receives that analytics object
	 * instead.
	 */
	private Provider<c.e.a.b.E> analyticsClientProvider;

	private Provider<Analytics> analyticsProvider;

	private Provider<ClientConfiguration> clientConfigurationProvider;

	private Provider<LambdaInvokerFactory> lambdaInvokerFactoryProvider;

	private Provider<com.google.gson.Gson> gsonProvider;

	private Provider<LambdaDataBinder> lambdaDataBinderProvider;

	private Provider<LambdaAuthApi> lambdaAuthApiProvider;

	private Provider<LambdaAuthClient> lambdaAuthClientProvider;

	private Provider<LoginSkipPreferences> loginSkipPreferencesProvider;

	private Provider<AuthManager> authManagerProvider;

	private Provider<GoogleAuth> googleAuthProvider;

	private Provider<LambdaAlarmSetupApi> lambdaAlarmSetupApiProvider;

	private Provider<SetupRequestFactory> setupRequestFactoryProvider;

	private Provider<LambdaAlarmApi> lambdaAlarmApiProvider;

	private Provider<AlarmRepo> alarmRepoProvider;

	private Provider<AlarmStore> alarmStoreProvider;

	private Provider<AlarmProcessor> alarmProcessorProvider;

	private Provider<AlarmSetupManager> alarmSetupManagerProvider;

	private Provider<SyncScheduler> syncSchedulerProvider;

	private Provider<SyncManager> syncManagerProvider;

	private Provider<IdentityChecker> identityCheckerProvider;

	private Provider<AlarmController> alarmControllerProvider;

	private Provider<BarcodeStore> barcodeStoreProvider;

	private Provider<BarcodeRepository> barcodeRepositoryProvider;

	private Provider<AccountInfoStore> accountInfoStoreProvider;

	/**
	 * Two providers of the same type c.g.a.y, built by separate factories from the context. Both
	 * are handed only to the payment key selector.
	 */
	private Provider<c.g.a.y> stripeProvider;

	private Provider<c.g.a.y> secondaryStripeProvider;

	private Provider<PaymentKeySelector> paymentKeySelectorProvider;

	private Provider<LambdaPaymentApi> lambdaPaymentApiProvider;

	/**
	 * Built by PaymentProcessorFactory from the key selector, the payment Lambda API, Google auth,
	 * the auth manager and the io scheduler. Its only consumer is the account payment repository.
	 */
	private Provider<PaymentTokenSaver> paymentProcessorProvider;

	private Provider<AccountPaymentRepository> accountPaymentRepositoryProvider;

	private Provider<PowerManager> powerManagerProvider;

	private Provider<PowerHelper> powerHelperProvider;

	private Provider<AlarmCountdown> alertCountdownProvider;

	private Provider<AlertServiceLauncher> alertServiceLauncherProvider;

	private Provider<FileStore> fileStoreProvider;

	private Provider<NotificationManager> notificationManagerProvider;

	private Provider<androidx.core.app.NotificationManagerCompat> notificationManagerCompatProvider;

	private Provider<Notifier> notifierProvider;

	private Provider<AlarmNotifier> alarmNotifierProvider;

	private Provider<RingtoneResolver> ringtoneResolverProvider;

	private Provider<Vibrator> vibratorProvider;

	private Provider<AlarmRinger> alarmRingerProvider;

	/**
	 * Built from the settings preferences and the alarm countdown, so it shares the one countdown
	 * instance with the alarm notifier and getAlarmCountdown.
	 */
	private Provider<VerificationChecker> alarmVerificationProvider;

	/**
	 * Entry point for constructing the component. The Builder constructor is private, so this is
	 * the only way to obtain a Builder.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Runs once from the constructor and only connects providers. DoubleCheck.provider delays each
	 * factory's work until the first get and returns the same instance afterwards, so no
	 * dependency object is created here. Statements must stay in dependency order: each create
	 * call receives a provider field's current value, and moving an assignment below a use would
	 * pass null into that factory.
	 */
	private void initialize(final Builder builder) {
		// Assigned first because most later factories take the context provider, from the system
		// services through to the payment and alert objects.
		this.contextProvider =
				DoubleCheck.provider(
						ContextFactory.create(builder.appModule));
		this.ioSchedulerProvider =
				DoubleCheck.provider(
						IoSchedulerFactory.create(builder.rxModule));
		this.mainSchedulerProvider =
				DoubleCheck.provider(
						MainSchedulerFactory.create(builder.rxModule));
		this.executorProvider =
				DoubleCheck.provider(
						ExecutorFactory.create(builder.rxModule));
		this.currencyProvider =
				DoubleCheck.provider(
						CurrencyFactory.create(builder.appModule));
		this.activityTrackerProvider =
				DoubleCheck.provider(
						ActivityTrackerFactory.create(builder.appModule));
		this.contextSettingsProvider =
				DoubleCheck.provider(
						ContextSettingsFactory.create(builder.appModule, contextProvider));
		this.audioManagerProvider =
				DoubleCheck.provider(
						AudioManagerFactory.create(builder.systemServiceModule, contextProvider));
		this.sharedPreferencesProvider =
				DoubleCheck.provider(
						PreferencesFactory.create(builder.systemServiceModule, contextProvider));
		// The rx settings object is built from the shared preferences just above. Both the
		// tutorial preferences and the login-skip preferences read through it.
		this.rxSettingsProvider =
				DoubleCheck.provider(
						RxSettingsFactory.create(builder.systemServiceModule, sharedPreferencesProvider));
		this.tutorialPreferencesProvider =
				DoubleCheck.provider(
						TutorialPreferencesFactory.create(
								builder.modelModule, sharedPreferencesProvider, rxSettingsProvider));
		// Volume control needs the activity tracker, audio manager and tutorial preferences, so
		// all three must be assigned above this point.
		this.alarmVolumeControllerProvider =
				DoubleCheck.provider(
						AlarmVolumeControllerFactory.create(
								builder.appModule,
								activityTrackerProvider,
								audioManagerProvider,
								tutorialPreferencesProvider));
		this.settingsPreferencesProvider =
				DoubleCheck.provider(
						SharedPreferencesFactory.create(builder.systemServiceModule, contextProvider));
		this.intentFactoryProvider =
				DoubleCheck.provider(
						IntentFactoryFactory.create(builder.appModule));
		this.connectivityManagerProvider =
				DoubleCheck.provider(
						ConnectivityManagerFactory.create(builder.systemServiceModule, contextProvider));
		this.settingsProvider =
				DoubleCheck.provider(
						SettingsFactory.create(builder.serviceModule, contextProvider));
		// Alarm preferences and the device state provider are both built from the same
		// connectivity manager and Settings providers. Because those providers are
		// DoubleCheck-wrapped, both consumers see one instance of each.
		this.alarmPreferencesProvider =
				DoubleCheck.provider(
						AlarmPreferencesFactory.create(
								builder.connectivityModule, connectivityManagerProvider, settingsProvider));
		this.alarmManagerProvider =
				DoubleCheck.provider(
						AlarmManagerFactory.create(builder.systemServiceModule, contextProvider));
		this.inputMethodManagerProvider =
				DoubleCheck.provider(
						InputMethodManagerFactory.create(builder.systemServiceModule, contextProvider));
		this.ringtonePickerProvider =
				DoubleCheck.provider(
						RingtonePickerFactory.create(builder.serviceModule));
		this.deviceStateProvider =
				DoubleCheck.provider(
						DeviceStateProviderFactory.create(
								builder.serviceModule, connectivityManagerProvider, settingsProvider));
		// The job chain runs driver, then dispatcher, then JobScheduler, each wrapping the
		// previous provider. The sync scheduler later pairs the JobScheduler with the separately
		// obtained WorkManager.
		this.driverProvider =
				DoubleCheck.provider(
						JobDriverFactory.create(builder.jobModule, contextProvider));
		this.jobDispatcherProvider =
				DoubleCheck.provider(
						JobDispatcherFactory.create(builder.jobModule, driverProvider));
		this.jobSchedulerProvider =
				DoubleCheck.provider(
						JobSchedulerFactory.create(builder.jobModule, jobDispatcherProvider));
		this.workManagerProvider =
				DoubleCheck.provider(
						WorkManagerFactory.create(builder.jobModule));
		this.featureFlagsProvider =
				DoubleCheck.provider(
						FeatureFlagsFactory.create(builder.featureFlagsModule));
		this.googleSignInHelperProvider =
				DoubleCheck.provider(
						com.syvevik.bound.alarm.android.auth.GoogleSignInHelperFactory.create(builder.authModule));
		this.signInOptionsProvider =
				DoubleCheck.provider(
						GoogleSignInOptionsFactory.create(builder.authModule, contextProvider));
		// The Google API client takes the sign-in options provider, so it uses the same options
		// object that getSignInOptions returns.
		this.googleApiClientProvider =
				DoubleCheck.provider(
						GoogleApiClientFactory.create(
								builder.authModule, contextProvider, signInOptionsProvider));
		this.appCredentialsProvider =
				DoubleCheck.provider(
						ContextBoundFactory.create(builder.authProvidersModule, contextProvider));
		this.analyticsClientProvider =
				DoubleCheck.provider(
						AnalyticsClientFactory.create(builder.analyticsModule, contextProvider));
		this.analyticsProvider =
				DoubleCheck.provider(
						AnalyticsFactory.create(builder.analyticsModule, contextProvider, analyticsClientProvider));
		this.clientConfigurationProvider =
				DoubleCheck.provider(
						ClientConfigurationFactory.create(builder.apiModule));
		// One Lambda invoker factory, built from the context, app credentials and client
		// configuration, is shared by the auth, alarm setup, alarm and payment APIs below.
		this.lambdaInvokerFactoryProvider =
				DoubleCheck.provider(
						LambdaInvokerFactoryFactory.create(
								builder.apiModule,
								contextProvider,
								appCredentialsProvider,
								clientConfigurationProvider));
		// A single Gson instance serves the Lambda data binder, the alarm processor and the setup
		// manager, so all three serialize with the same configuration.
		this.gsonProvider =
				DoubleCheck.provider(
						GsonFactory.create(builder.apiModule));
		this.lambdaDataBinderProvider =
				DoubleCheck.provider(
						LambdaDataBinderFactory.create(builder.apiModule, gsonProvider));
		this.lambdaAuthApiProvider =
				DoubleCheck.provider(
						AuthApiFactory.create(
								builder.apiModule, lambdaInvokerFactoryProvider, lambdaDataBinderProvider));
		// The Lambda auth client wraps the auth API with the io scheduler, and the auth manager is
		// its only consumer.
		this.lambdaAuthClientProvider =
				DoubleCheck.provider(
						com.syvevik.bound.alarm.android.api.AuthManagerFactory.create(
								builder.apiModule, lambdaAuthApiProvider, ioSchedulerProvider));
		this.loginSkipPreferencesProvider =
				DoubleCheck.provider(
						com.syvevik.bound.alarm.android.auth.SkipPreferencesFactory.create(
								builder.authProvidersModule, rxSettingsProvider));
		// The auth manager combines credentials, alarm preferences, analytics, the Lambda auth
		// client and login-skip preferences. Google auth, the identity checker and the alarm,
		// setup, sync and payment processors all depend on it, so it must be assigned before all
		// of them.
		this.authManagerProvider =
				DoubleCheck.provider(
						com.syvevik.bound.alarm.android.auth.ServiceFactory.create(
								builder.authProvidersModule,
								appCredentialsProvider,
								alarmPreferencesProvider,
								analyticsProvider,
								lambdaAuthClientProvider,
								loginSkipPreferencesProvider,
								ioSchedulerProvider));
		// Google auth layers the sign-in helper and API client over the auth manager. The alarm
		// processor, setup manager, sync manager and payment processor each receive both
		// googleAuthProvider and authManagerProvider.
		this.googleAuthProvider =
				DoubleCheck.provider(
						com.syvevik.bound.alarm.android.auth.GoogleAuthFactory.create(
								builder.authModule,
								googleSignInHelperProvider,
								googleApiClientProvider,
								authManagerProvider));
		// The setup, alarm and payment APIs are each built the same way, from the shared invoker
		// factory and data binder.
		this.lambdaAlarmSetupApiProvider =
				DoubleCheck.provider(
						AlarmSetupApiFactory.create(
								builder.apiModule, lambdaInvokerFactoryProvider, lambdaDataBinderProvider));
		this.setupRequestFactoryProvider =
				DoubleCheck.provider(
						SetupFactory.create(builder.apiModule));
		this.lambdaAlarmApiProvider =
				DoubleCheck.provider(
						AlarmApiFactory.create(
								builder.apiModule, lambdaInvokerFactoryProvider, lambdaDataBinderProvider));
		// The repository and store take only the model module. The store goes to the processor,
		// setup manager and sync manager; the repository goes to the processor, setup manager and
		// alarm controller.
		this.alarmRepoProvider =
				DoubleCheck.provider(
						AlarmRepositoryFactory.create(builder.modelModule));
		this.alarmStoreProvider =
				DoubleCheck.provider(
						AlarmStoreFactory.create(builder.modelModule));
		this.alarmProcessorProvider =
				DoubleCheck.provider(
						AlarmProcessorFactory.create(
								builder.apiModule,
								lambdaAlarmApiProvider,
								gsonProvider,
								googleAuthProvider,
								authManagerProvider,
								alarmRepoProvider,
								alarmStoreProvider,
								ioSchedulerProvider,
								executorProvider));
		// The setup manager depends on alarmProcessorProvider, so that field has to be assigned
		// first. The setup manager also reads device state and alarm preferences.
		this.alarmSetupManagerProvider =
				DoubleCheck.provider(
						SetupProcessorFactory.create(
								builder.apiModule,
								deviceStateProvider,
								lambdaAlarmSetupApiProvider,
								setupRequestFactoryProvider,
								gsonProvider,
								googleAuthProvider,
								authManagerProvider,
								alarmProcessorProvider,
								alarmStoreProvider,
								alarmRepoProvider,
								alarmPreferencesProvider,
								ioSchedulerProvider,
								executorProvider));
		this.syncSchedulerProvider =
				DoubleCheck.provider(
						SyncSchedulerFactory.create(
								builder.jobModule, jobSchedulerProvider, workManagerProvider));
		// The first get on this provider builds any of its dependencies that do not exist yet and
		// reuses those that do. Those dependencies are the setup manager, alarm processor, both
		// auth objects, the store and the sync scheduler.
		this.syncManagerProvider =
				DoubleCheck.provider(
						SyncManagerFactory.create(
								builder.apiModule,
								googleAuthProvider,
								authManagerProvider,
								alarmSetupManagerProvider,
								alarmProcessorProvider,
								alarmStoreProvider,
								syncSchedulerProvider,
								alarmPreferencesProvider,
								executorProvider));
		// The identity checker needs the auth manager and is in turn required by the payment key
		// selector.
		this.identityCheckerProvider =
				DoubleCheck.provider(
						DbFactory.create(
								builder.authProvidersModule, authManagerProvider));
		this.alarmSyncServiceStarterProvider =
				DoubleCheck.provider(
						AlarmSyncServiceStarterFactory.create(builder.syncServiceModule, contextProvider));
		// The alarm controller is the widest consumer here. It pulls the processor, setup, sync,
		// tutorial, repository, sync-service starter, device state and analytics providers, so its
		// first get builds most of the alarm and auth graph.
		this.alarmControllerProvider =
				DoubleCheck.provider(
						AlarmControllerFactory.create(
								builder.modelModule,
								alarmProcessorProvider,
								alarmSetupManagerProvider,
								syncManagerProvider,
								tutorialPreferencesProvider,
								alarmRepoProvider,
								alarmSyncServiceStarterProvider,
								deviceStateProvider,
								analyticsProvider));
		this.barcodeStoreProvider =
				DoubleCheck.provider(
						BarcodeStoreFactory.create(builder.modelModule));
		this.barcodeRepositoryProvider =
				DoubleCheck.provider(
						BarcodeRepositoryFactory.create(
								builder.modelModule, barcodeStoreProvider, tutorialPreferencesProvider));
		this.accountInfoStoreProvider =
				DoubleCheck.provider(
						AccountInfoStoreFactory.create(builder.modelModule));
		this.stripeProvider =
				DoubleCheck.provider(
						StripeFactory.create(builder.paymentModule, contextProvider));
		this.secondaryStripeProvider =
				DoubleCheck.provider(
						SecondaryStripeFactory.create(builder.paymentModule, contextProvider));
		// Apart from getIdentityChecker, this is the only place the identity checker is used. It
		// is also the only consumer of both c.g.a.y providers.
		this.paymentKeySelectorProvider =
				DoubleCheck.provider(
						PaymentKeySelectorFactory.create(
								builder.paymentModule, identityCheckerProvider, stripeProvider, secondaryStripeProvider));
		this.lambdaPaymentApiProvider =
				DoubleCheck.provider(
						PaymentApiFactory.create(
								builder.apiModule, lambdaInvokerFactoryProvider, lambdaDataBinderProvider));
		this.paymentProcessorProvider =
				DoubleCheck.provider(
						PaymentProcessorFactory.create(
								builder.apiModule,
								paymentKeySelectorProvider,
								lambdaPaymentApiProvider,
								googleAuthProvider,
								authManagerProvider,
								ioSchedulerProvider));
		// Completes the payment chain by pairing the account info store with the payment token
		// saver built above.
		this.accountPaymentRepositoryProvider =
				DoubleCheck.provider(
						AccountPaymentRepositoryFactory.create(
								builder.modelModule,
								accountInfoStoreProvider,
								paymentProcessorProvider));
		this.powerManagerProvider =
				DoubleCheck.provider(
						PowerManagerFactory.create(builder.systemServiceModule, contextProvider));
		this.powerHelperProvider =
				DoubleCheck.provider(
						PowerHelperFactory.create(builder.alertModule, powerManagerProvider));
		// A single countdown, driven by the main scheduler provider, is shared by the alarm
		// notifier, the verification checker and getAlarmCountdown.
		this.alertCountdownProvider =
				DoubleCheck.provider(
						AlarmCountdownFactory.create(builder.alertModule, mainSchedulerProvider));
		this.alertServiceLauncherProvider =
				DoubleCheck.provider(
						AlertServiceLauncherFactory.create(
								builder.syncServiceModule, contextProvider));
		// The file store is consumed only by the alarm notifier.
		this.fileStoreProvider =
				DoubleCheck.provider(
						FileStoreFactory.create(builder.serviceModule, contextProvider));
		this.notificationManagerProvider =
				DoubleCheck.provider(
						NotificationManagerFactory.create(builder.systemServiceModule, contextProvider));
		// Both the platform NotificationManager and the androidx NotificationManagerCompat are
		// provided, and the notifier receives both together with the context.
		this.notificationManagerCompatProvider =
				DoubleCheck.provider(
						NotificationManagerCompatFactory.create(builder.systemServiceModule, contextProvider));
		this.notifierProvider =
				DoubleCheck.provider(
						NotifierFactory.create(
								builder.appModule,
								contextProvider,
								notificationManagerProvider,
								notificationManagerCompatProvider));
		// The alarm notifier ties together the countdown, alert service launcher, intent factory,
		// file store and notifier. All of these must be assigned above this statement.
		this.alarmNotifierProvider =
				DoubleCheck.provider(
						AlarmNotifierFactory.create(
								builder.alertModule,
								contextProvider,
								alertCountdownProvider,
								alertServiceLauncherProvider,
								intentFactoryProvider,
								fileStoreProvider,
								notifierProvider));
		this.ringtoneResolverProvider =
				DoubleCheck.provider(
						RingtoneResolverFactory.create(builder.alertModule, contextProvider));
		this.vibratorProvider =
				DoubleCheck.provider(
						VibratorFactory.create(builder.systemServiceModule, contextProvider));
		// The ringer combines the ringtone resolver, the vibrator and the ringtone picker.
		// getRingtonePicker returns that same picker instance.
		this.alarmRingerProvider =
				DoubleCheck.provider(
						AlarmRingerFactory.create(
								builder.alertModule,
								ringtoneResolverProvider,
								vibratorProvider,
								ringtonePickerProvider));
		this.alarmVerificationProvider =
				DoubleCheck.provider(
						VerificationCheckerFactory.create(
								builder.alertModule, settingsPreferencesProvider, alertCountdownProvider));
	}

	/**
	 * Each getter calls get on a DoubleCheck provider. The first call builds the object and any
	 * missing dependencies, and later calls return that same object for the life of this
	 * component.
	 */
	@Override
	public BarcodeRepository getBarcodeRepository() {
		return barcodeRepositoryProvider.get();
	}

	/**
	 * Returns the single FeatureFlags instance built from the feature flags module.
	 */
	@Override
	public FeatureFlags getRealmProvider() {
		return featureFlagsProvider.get();
	}

	@Override
	public IntentFactory getIntentFactory() {
		return intentFactoryProvider.get();
	}

	@Override
	public InputMethodManager getInputMethodManager() {
		return inputMethodManagerProvider.get();
	}

	@Override
	public IdentityChecker getIdentityChecker() {
		return identityCheckerProvider.get();
	}

	/**
	 * Exposes the scheduler from the main provider. The io scheduler has no getter.
	 */
	@Override
	public e.a.u getMainScheduler() {
		return mainSchedulerProvider.get();
	}

	/**
	 * Returns the object from settingsPreferencesProvider, not the one behind the tutorial
	 * preferences and rx settings.
	 */
	@Override
	public SharedPreferences getPreferences() {
		return settingsPreferencesProvider.get();
	}

	@Override
	public WorkManager getWorkManager() {
		return workManagerProvider.get();
	}

	/**
	 * Returns the context supplied by the app module, which build requires to be set.
	 */
	@Override
	public Context context() {
		return contextProvider.get();
	}

	@Override
	public Notifier getNotifier() {
		return notifierProvider.get();
	}

	@Override
	public AccountPaymentRepository getAccountPaymentRepository() {
		return accountPaymentRepositoryProvider.get();
	}

	@Override
	public GoogleSignInOptions getSignInOptions() {
		return signInOptionsProvider.get();
	}

	@Override
	public Analytics getAnalytics() {
		return analyticsProvider.get();
	}

	@Override
	public JobScheduler getJobScheduler() {
		return jobSchedulerProvider.get();
	}

	@Override
	public Currency getCurrency() {
		return currencyProvider.get();
	}

	@Override
	public ContextSettings getContextSettings() {
		return contextSettingsProvider.get();
	}

	@Override
	public SyncManager getSyncManager() {
		return syncManagerProvider.get();
	}

	@Override
	public AlarmNotifier getAlarmNotifier() {
		return alarmNotifierProvider.get();
	}

	@Override
	public RingtonePicker getRingtonePicker() {
		return ringtonePickerProvider.get();
	}

	@Override
	public AlarmVolumeController getAlarmVolumeController() {
		return alarmVolumeControllerProvider.get();
	}

	@Override
	public TutorialPreferences getTutorialPreferences() {
		return tutorialPreferencesProvider.get();
	}

	@Override
	public ActivityTracker getActivityTracker() {
		return activityTrackerProvider.get();
	}

	@Override
	public AlarmManager getAlarmManager() {
		return alarmManagerProvider.get();
	}

	@Override
	public PowerHelper getPowerHelper() {
		return powerHelperProvider.get();
	}

	@Override
	public e.a.u getExecutorScheduler() {
		return executorProvider.get();
	}

	@Override
	public AlarmRepo getAlarmRepository() {
		return alarmRepoProvider.get();
	}

	@Override
	public AuthManager getAuthManager() {
		return authManagerProvider.get();
	}

	@Override
	public VerificationChecker getVerificationChecker() {
		return alarmVerificationProvider.get();
	}

	@Override
	public AlarmController getAlarmController() {
		// The first call can build a large share of the graph, because the controller depends on
		// the processor, setup, sync and auth chains.
		return alarmControllerProvider.get();
	}

	@Override
	public GoogleSignInHelper getGoogleSignInHelper() {
		return googleSignInHelperProvider.get();
	}

	@Override
	public AlarmCountdown getAlarmCountdown() {
		return alertCountdownProvider.get();
	}

	@Override
	public AlarmRinger getAlarmRinger() {
		return alarmRingerProvider.get();
	}

	/**
	 * Private so that instances come only from Builder.build, which makes sure every module field
	 * is non-null before initialize reads them.
	 */
	private AppComponentImpl(Builder builder) {
		initialize(builder);
	}

	@Override
	public AlarmPreferences getAlarmPreferences() {
		return alarmPreferencesProvider.get();
	}

	/**
	 * Holds one instance per module. Only appModule has a setter, so every other module is the
	 * default instance created in build.
	 */
	public static final class Builder {
		private AppModule appModule;
		private RxModule rxModule;
		private AndroidModule systemServiceModule;
		private ModelModule modelModule;
		private ServiceModule serviceModule;
		private ConnectivityModule connectivityModule;
		private JobModule jobModule;
		private FeatureFlagsModule featureFlagsModule;
		private AuthModule authModule;
		private AuthProvidersModule authProvidersModule;
		private AnalyticsModule analyticsModule;
		private ApiModule apiModule;
		private SyncServiceModule syncServiceModule;
		private PaymentModule paymentModule;
		private AlertModule alertModule;

		private Builder() {
		}

		/**
		 * Checks and fills in the modules, then constructs the component. For example, a builder
		 * with only appModule set gets a new RxModule, AndroidModule and so on for the other
		 * fourteen fields. Calling build twice yields two components with separate providers but
		 * the same module objects.
		 */
		public AppComponent build() {
			// A missing app module is an error rather than a default, because the context,
			// currency, activity tracker and other app-level objects come from it. The exception
			// message names the module's canonical class.
			if (appModule == null) {
				throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
			}
			if (rxModule == null) {
				this.rxModule = new RxModule();
			}
			if (systemServiceModule == null) {
				this.systemServiceModule = new AndroidModule();
			}
			if (modelModule == null) {
				this.modelModule = new ModelModule();
			}
			if (serviceModule == null) {
				this.serviceModule = new ServiceModule();
			}
			if (connectivityModule == null) {
				this.connectivityModule = new ConnectivityModule();
			}
			if (jobModule == null) {
				this.jobModule = new JobModule();
			}
			if (featureFlagsModule == null) {
				this.featureFlagsModule = new FeatureFlagsModule();
			}
			if (authModule == null) {
				this.authModule = new AuthModule();
			}
			if (authProvidersModule == null) {
				this.authProvidersModule = new AuthProvidersModule();
			}
			if (analyticsModule == null) {
				this.analyticsModule = new AnalyticsModule();
			}
			if (apiModule == null) {
				this.apiModule = new ApiModule();
			}
			if (syncServiceModule == null) {
				this.syncServiceModule = new SyncServiceModule();
			}
			if (paymentModule == null) {
				this.paymentModule = new PaymentModule();
			}
			if (alertModule == null) {
				this.alertModule = new AlertModule();
			}
			return new AppComponentImpl(this);
		}

		/**
		 * Rejects null at once through Preconditions.checkNotNull, which throws
		 * NullPointerException, so a null module fails here rather than later in build.
		 */
		public Builder appModule(AppModule appModule) {
			Preconditions.checkNotNull(appModule);
			this.appModule = appModule;
			return this;
		}
	}
}
