/*
 * Builds and wires the SDK's services from one environment, Android context and Linphone core
 * manager. The constructor creates the shared pieces in a fixed order, because several instance
 * factory methods read fields assigned earlier: the update manager, a checked HTTP client carrying
 * the API key header, Room stores over one database, SIP registration and messaging clients,
 * brokers and the query service, the place refresher, the GDPR and security services, the
 * notification dispatcher and the calls service. Most public getters then assemble a fresh object
 * graph over those fields on each call, usually wrapped with the shared security service.
 * getCallsService, getClient, getGdprManager and getUpdateManager return the instances made in the
 * constructor, while the buying session service is static and shared by all providers.
 */
package com.norbero.callmesdk.services;

import android.content.Context;
import android.net.Uri;
import android.os.VibrationEffect;

import com.google.gson.Gson;
import com.norbero.callmesdk.R;
import com.norbero.callmesdk.accounts.callmeidservice.CompositeCallMeIDService;
import com.norbero.callmesdk.alarms.LocalAlarmSaver;
import com.norbero.callmesdk.alarms.loaders.AlarmLoaderWithSaver;
import com.norbero.callmesdk.alarms.loaders.CompositeAlarmLoader;
import com.norbero.callmesdk.alarms.loaders.LocalAlarmLoader;
import com.norbero.callmesdk.audioplayerwithvibration.AudioPlayerWithVibration;
import com.norbero.callmesdk.audioplayerwithvibration.audioplayer.AudioPlayer;
import com.norbero.callmesdk.audioplayerwithvibration.audioplayer.Sound;
import com.norbero.callmesdk.audioplayerwithvibration.vibrationhelper.Vibration;
import com.norbero.callmesdk.audioplayerwithvibration.vibrationhelper.VibrationHelper;
import com.norbero.callmesdk.authenticator.AuthenticatorSanitizerService;
import com.norbero.callmesdk.authenticator.LifecycleManager;
import com.norbero.callmesdk.authenticator.SendAccountActivationLinkService;
import com.norbero.callmesdk.authenticator.setup.FullSetupService;
import com.norbero.callmesdk.authenticator.teardown.TearDownService;
import com.norbero.callmesdk.brokers.clients.AutoRenewableBroker;
import com.norbero.callmesdk.brokers.clients.IBrokerClient;
import com.norbero.callmesdk.brokers.clients.MessageBroker;
import com.norbero.callmesdk.brokers.clients.StandardBroker;
import com.norbero.callmesdk.brokers.loader.GetBrokerInfoService;
import com.norbero.callmesdk.brokers.models.BrokerUpdatableMap;
import com.norbero.callmesdk.brokers.ondemandservice.IOnDemandAccountService;
import com.norbero.callmesdk.brokers.ondemandservice.OnDemandAccountService;
import com.norbero.callmesdk.brokers.updater.BrokerInfoUpdater;
import com.norbero.callmesdk.brokers.updater.BrokerInfoUpdaterWithReload;
import com.norbero.callmesdk.callmanager.CallsManager;
import com.norbero.callmesdk.callmanager.CallsService;
import com.norbero.callmesdk.callmanager.Dispatcher;
import com.norbero.callmesdk.callmanager.ISipCallActionPerformer;
import com.norbero.callmesdk.callmanager.LinphoneSipCallActionPerformer;
import com.norbero.callmesdk.callmanager.SipActionExecutor.AudioActionExecutor.AudioActionExecutor;
import com.norbero.callmesdk.callmanager.SipActionExecutor.AudioActionExecutor.IAudioActionExecutor;
import com.norbero.callmesdk.callmanager.SipActionExecutor.CompositeSipActionExecutor;
import com.norbero.callmesdk.callmanager.SipActionExecutor.ISharedActionExecutor;
import com.norbero.callmesdk.callmanager.SipActionExecutor.IpercomActionExecutor.IpercomActionExecutor;
import com.norbero.callmesdk.callmanager.SipActionExecutor.TwoVoiceActionExecutor.TwoVoiceActionExecutor;
import com.norbero.callmesdk.callmanager.SipManager;
import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.callmequery.services.RemoteQueryService;
import com.norbero.callmesdk.callmequery.services.SipCommandExecutor;
import com.norbero.callmesdk.channel.ChannelFlagsAligner;
import com.norbero.callmesdk.channel.ChannelInfoService;
import com.norbero.callmesdk.channel.GetChannelFlagsService;
import com.norbero.callmesdk.channel.IChannelFlagsAligner;
import com.norbero.callmesdk.channel.RemoteChannelCreatorService;
import com.norbero.callmesdk.channel.RemoteChannelLoader;
import com.norbero.callmesdk.channel.SetChannelFlagsService;
import com.norbero.callmesdk.configurationread.activations.LocalActivationSaver;
import com.norbero.callmesdk.configurationread.activations.loaders.ActivationLoaderWithSaver;
import com.norbero.callmesdk.configurationread.activations.loaders.CompositeActivationService;
import com.norbero.callmesdk.configurationread.activations.loaders.LocalActivationLoader;
import com.norbero.callmesdk.configurationread.devices.LocalDeviceSaver;
import com.norbero.callmesdk.configurationread.devices.loaders.DeviceLoaderWithSaver;
import com.norbero.callmesdk.configurationread.devices.loaders.cameras.CompositeCameraService;
import com.norbero.callmesdk.configurationread.devices.loaders.cameras.LocalCameraLoader;
import com.norbero.callmesdk.configurationread.devices.loaders.contacts.CompositeContactService;
import com.norbero.callmesdk.configurationread.devices.loaders.contacts.LocalContactLoader;
import com.norbero.callmesdk.configurationread.doors.LocalDoorSaver;
import com.norbero.callmesdk.configurationread.doors.loaders.CompositeDoorService;
import com.norbero.callmesdk.configurationread.doors.loaders.DoorLoaderWithSaver;
import com.norbero.callmesdk.configurationread.doors.loaders.LocalDoorLoader;
import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.database.OTPToken.IOTPTokenStore;
import com.norbero.callmesdk.database.OTPToken.RoomOTPTokenStore;
import com.norbero.callmesdk.database.RoomCleanAllService;
import com.norbero.callmesdk.database.accounts.IAccountStore;
import com.norbero.callmesdk.database.accounts.RoomAccountStore;
import com.norbero.callmesdk.database.activations.IActivationStore;
import com.norbero.callmesdk.database.activations.RoomActivationStore;
import com.norbero.callmesdk.database.alarms.IAlarmStore;
import com.norbero.callmesdk.database.alarms.RoomAlarmStore;
import com.norbero.callmesdk.database.devices.IDeviceStore;
import com.norbero.callmesdk.database.devices.RoomDeviceStore;
import com.norbero.callmesdk.database.doors.IDoorStore;
import com.norbero.callmesdk.database.doors.RoomDoorStore;
import com.norbero.callmesdk.database.licenses.ILicenseStore;
import com.norbero.callmesdk.database.licenses.RoomLicenseStore;
import com.norbero.callmesdk.database.missedcalls.IMissedCallStore;
import com.norbero.callmesdk.database.missedcalls.RoomMissedCallStore;
import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.database.places.RoomPlaceStore;
import com.norbero.callmesdk.database.pushnotifications.IForegroundJobStore;
import com.norbero.callmesdk.database.pushnotifications.IPushTokenStore;
import com.norbero.callmesdk.database.pushnotifications.RoomPushTokenStore;
import com.norbero.callmesdk.database.pushnotifications.SharedPrefsForegroundJobStore;
import com.norbero.callmesdk.database.servertime.IServerTimeStore;
import com.norbero.callmesdk.database.servertime.RoomServerTimeStore;
import com.norbero.callmesdk.deviceconfiguration.DeviceConfiguratorRetriever;
import com.norbero.callmesdk.deviceconfiguration.firstconfiguration.DeviceInstallationNameService;
import com.norbero.callmesdk.deviceconfiguration.firstconfiguration.FirstConfigurationService;
import com.norbero.callmesdk.deviceconfiguration.firstconfiguration.FirstSetupService;
import com.norbero.callmesdk.deviceconfiguration.firstconfiguration.IFirstSetupService;
import com.norbero.callmesdk.errors.external.codes.LifecycleErrorCode;
import com.norbero.callmesdk.errors.internal.InternalLifecycleError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.forcerefresh.ForceManageIPerCloudPlaceService;
import com.norbero.callmesdk.gdpr.GDPRCompositeLoader;
import com.norbero.callmesdk.gdpr.GDPRManager;
import com.norbero.callmesdk.gdpr.GDPRRemoteLoader;
import com.norbero.callmesdk.gdpr.GDPRUpdater;
import com.norbero.callmesdk.gdpr.GDPRUserLoader;
import com.norbero.callmesdk.inapppurchase.BuyingSessionService;
import com.norbero.callmesdk.inapppurchase.LicenseAssigner;
import com.norbero.callmesdk.inapppurchase.LicenseService;
import com.norbero.callmesdk.inapppurchase.ProductFetcher;
import com.norbero.callmesdk.interfaces.IActivationService;
import com.norbero.callmesdk.interfaces.IAlarmService;
import com.norbero.callmesdk.interfaces.IAuthenticator;
import com.norbero.callmesdk.interfaces.IBuildingManagerService;
import com.norbero.callmesdk.interfaces.ICallMeIDService;
import com.norbero.callmesdk.interfaces.ICallsService;
import com.norbero.callmesdk.interfaces.ICameraService;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IContactService;
import com.norbero.callmesdk.interfaces.IDoorService;
import com.norbero.callmesdk.interfaces.IFallbackPhoneService;
import com.norbero.callmesdk.interfaces.IFeedbackService;
import com.norbero.callmesdk.interfaces.IFirstConfigurationService;
import com.norbero.callmesdk.interfaces.IForceManageIPerCloudPlaceService;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.ILicenseService;
import com.norbero.callmesdk.interfaces.ILifecycleManager;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IMissedCallsService;
import com.norbero.callmesdk.interfaces.INotificationService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceService;
import com.norbero.callmesdk.interfaces.ISharedUsersService;
import com.norbero.callmesdk.interfaces.ISipStatusService;
import com.norbero.callmesdk.interfaces.IUpdateManager;
import com.norbero.callmesdk.interfaces.IUpdateManagerListener;
import com.norbero.callmesdk.interfaces.IUserProfileService;
import com.norbero.callmesdk.internalinterfaces.IAccountRegistrationManager;
import com.norbero.callmesdk.internalinterfaces.IAlarmLoaderUpdatable;
import com.norbero.callmesdk.internalinterfaces.IAlarmSaverUpdatable;
import com.norbero.callmesdk.internalinterfaces.ICleanable;
import com.norbero.callmesdk.internalinterfaces.IDeviceConfiguratorRetrieverExtended;
import com.norbero.callmesdk.internalinterfaces.IGetBrokerInfoService;
import com.norbero.callmesdk.internalinterfaces.ILocalPushTokenHandler;
import com.norbero.callmesdk.internalinterfaces.IMissedCallLoaderUpdatable;
import com.norbero.callmesdk.internalinterfaces.IMissedCallsSaverUpdatable;
import com.norbero.callmesdk.internalinterfaces.INotifyDispatcher;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.internalinterfaces.IPlaceEnablerService;
import com.norbero.callmesdk.internalinterfaces.IPlaceRefresher;
import com.norbero.callmesdk.internalinterfaces.IPlaceRemover;
import com.norbero.callmesdk.internalinterfaces.IPushRegistrationService;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.ISendAccountActivationLink;
import com.norbero.callmesdk.internalinterfaces.ISendReceiveMessageSipClient;
import com.norbero.callmesdk.internalinterfaces.ISipRegistrationService;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.internalinterfaces.IUniqueSipAccountService;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.internalinterfaces.composed.IActivationsLoaderUpdatable;
import com.norbero.callmesdk.internalinterfaces.composed.IBuyingSessionCleanableService;
import com.norbero.callmesdk.internalinterfaces.composed.ICallMeIDCleanableService;
import com.norbero.callmesdk.internalinterfaces.composed.IDeviceLoaderUpdatable;
import com.norbero.callmesdk.internalinterfaces.composed.IDoorsLoaderUpdatable;
import com.norbero.callmesdk.internalinterfaces.composed.IGDPRManagerCheckerCleanableService;
import com.norbero.callmesdk.licenses.CompositeLicenseManager;
import com.norbero.callmesdk.licenses.DevicesTokensReleasingService;
import com.norbero.callmesdk.licenses.IDevicesTokensReleasingService;
import com.norbero.callmesdk.licenses.ILicenseLoader;
import com.norbero.callmesdk.licenses.LicenseLoader;
import com.norbero.callmesdk.licenses.LicenseSaver;
import com.norbero.callmesdk.linphone.AccountRegistrationManager;
import com.norbero.callmesdk.linphone.CreateSipAccountService;
import com.norbero.callmesdk.linphone.IRegistrationSipClient;
import com.norbero.callmesdk.linphone.IdMatchingMessageSipClient;
import com.norbero.callmesdk.linphone.LinphoneCoreManager;
import com.norbero.callmesdk.linphone.LinphoneMessageReceiverSipClient;
import com.norbero.callmesdk.linphone.LinphoneMessageSenderSipClient;
import com.norbero.callmesdk.linphone.LinphoneRegistrationSipClient;
import com.norbero.callmesdk.linphone.ReceivedMessageProcessor;
import com.norbero.callmesdk.linphone.RemoteUserSipAccountLoader;
import com.norbero.callmesdk.linphone.SipRegistrationService;
import com.norbero.callmesdk.linphone.SipStatusService;
import com.norbero.callmesdk.linphone.UniqueSipAccountService;
import com.norbero.callmesdk.linphone.UserSipDataService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.maintenance.ILeaveMaintenanceService;
import com.norbero.callmesdk.maintenance.LeaveMaintenanceService;
import com.norbero.callmesdk.missedcalls.CompositeMissedCallService;
import com.norbero.callmesdk.missedcalls.LocalMissedCallSaver;
import com.norbero.callmesdk.missedcalls.loaders.LocalMissedCallLoader;
import com.norbero.callmesdk.missedcalls.loaders.MissedCallLoaderWithSaver;
import com.norbero.callmesdk.models.pushnotifications.Topic;
import com.norbero.callmesdk.models.sip.Message;
import com.norbero.callmesdk.networking.CheckedHTTPClient;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.networking.OkHTTPClient;
import com.norbero.callmesdk.phonenumber.AuthorizePhoneNumberService;
import com.norbero.callmesdk.phonenumber.FallbackPhoneService;
import com.norbero.callmesdk.phonenumber.OTPAuthorizerWithTokenLoader;
import com.norbero.callmesdk.phonenumber.OTPRequesterWithTokenSaver;
import com.norbero.callmesdk.phonenumber.OTPTokenLoader;
import com.norbero.callmesdk.phonenumber.OTPTokenSaver;
import com.norbero.callmesdk.phonenumber.PhoneAssigner;
import com.norbero.callmesdk.phonenumber.PhoneNumberAssignerService;
import com.norbero.callmesdk.phonenumber.PhoneNumberRemoverService;
import com.norbero.callmesdk.phonenumber.PhoneNumberStatusService;
import com.norbero.callmesdk.phonenumber.PhoneNumberStatusUpdater;
import com.norbero.callmesdk.phonenumber.PhoneRemover;
import com.norbero.callmesdk.phonenumber.RequestPhoneOTPService;
import com.norbero.callmesdk.phonenumber.VerifyOTPStatusService;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.AddChannelsToDeviceService;
import com.norbero.callmesdk.places.AddDeviceToNorberoCloudService;
import com.norbero.callmesdk.places.AddPlaceIpercomPipeline;
import com.norbero.callmesdk.places.AddPlacePipeline;
import com.norbero.callmesdk.places.AddPlaceTokenPipeline;
import com.norbero.callmesdk.places.AddPlaceTwoVoicePipeline;
import com.norbero.callmesdk.places.BuildingManagerService;
import com.norbero.callmesdk.places.CompositePlaceLoader;
import com.norbero.callmesdk.places.CompositePlaceRemover;
import com.norbero.callmesdk.places.GMDQueryBuilder;
import com.norbero.callmesdk.places.GetDeviceStatusService;
import com.norbero.callmesdk.places.IGetDeviceStatusService;
import com.norbero.callmesdk.places.IPlaceAdder;
import com.norbero.callmesdk.places.IPlaceLoader;
import com.norbero.callmesdk.places.LocalPlaceLoader;
import com.norbero.callmesdk.places.LocalPlaceSaverChanger;
import com.norbero.callmesdk.places.PlaceChangerWithNotifier;
import com.norbero.callmesdk.places.PlaceEnablerService;
import com.norbero.callmesdk.places.PlaceGroupTypeMapper;
import com.norbero.callmesdk.places.PlaceLoaderWithPlaceSaverRefresh;
import com.norbero.callmesdk.places.PlaceRefresherNotifierWithBrokerInfo;
import com.norbero.callmesdk.places.PlaceService;
import com.norbero.callmesdk.places.PlaceValidator;
import com.norbero.callmesdk.places.RelationRemover;
import com.norbero.callmesdk.places.RemotePlaceAdder;
import com.norbero.callmesdk.places.RemotePlaceLoader;
import com.norbero.callmesdk.places.SetMasterSharingService;
import com.norbero.callmesdk.places.SetNewSharingService;
import com.norbero.callmesdk.places.services.switchmasteruserservice.SwitchMasterUserService;
import com.norbero.callmesdk.places.services.transferrelationship.TransferTokenService;
import com.norbero.callmesdk.places.shareduser.DeleteSharedUserService;
import com.norbero.callmesdk.places.shareduser.GetSharedUsersService;
import com.norbero.callmesdk.places.shareduser.SharedUsersService;
import com.norbero.callmesdk.places.shareduser.SharingTokenGeneratorService;
import com.norbero.callmesdk.pushnotifications.CheckedUpdatable;
import com.norbero.callmesdk.pushnotifications.IncomingCallUpdater;
import com.norbero.callmesdk.pushnotifications.LocalPushHandler;
import com.norbero.callmesdk.pushnotifications.NotificationParser;
import com.norbero.callmesdk.pushnotifications.NotificationService;
import com.norbero.callmesdk.pushnotifications.PushRegistrationService;
import com.norbero.callmesdk.pushnotifications.PushTokenLoader;
import com.norbero.callmesdk.pushnotifications.PushTokenSaver;
import com.norbero.callmesdk.pushnotifications.RuntimeNotificationDispatcher;
import com.norbero.callmesdk.pushnotifications.SendPushTokenService;
import com.norbero.callmesdk.pushnotifications.SpontaneousMessageDispatcher;
import com.norbero.callmesdk.pushnotifications.SpontaneousMessageParser;
import com.norbero.callmesdk.pushnotifications.UpdateManager;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;
import com.norbero.callmesdk.security.AccountsInhibitor;
import com.norbero.callmesdk.security.ApiKeyChecker;
import com.norbero.callmesdk.security.DateAndTimeValidator;
import com.norbero.callmesdk.security.IAccountsInhibitor;
import com.norbero.callmesdk.security.IPhoneFallbackInhibitor;
import com.norbero.callmesdk.security.ISecurityServiceStatusProvider;
import com.norbero.callmesdk.security.LocalServerTimeHandler;
import com.norbero.callmesdk.security.PhoneFallbackInhibitor;
import com.norbero.callmesdk.security.SecurityService;
import com.norbero.callmesdk.security.SecurityServiceStatusProvider;
import com.norbero.callmesdk.security.wrappers.ActivationServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.AlarmsServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.BuildingManagerServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.CallMeIDServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.CallServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.CameraServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.ContactServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.DoorsServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.FallbackPhoneServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.ForceManageIpercoludPlaceServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.LicensesServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.MissedCallsServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.PlaceServiceSecurityWrapper;
import com.norbero.callmesdk.security.wrappers.SharedUsersServiceSecurityWrapper;
import com.norbero.callmesdk.snapshots.LocalSnapshotSaver;
import com.norbero.callmesdk.snapshots.loaders.SnapshotLoaderWithSaver;
import com.norbero.callmesdk.userprofile.ImageUserProfileService;
import com.norbero.callmesdk.userprofile.UserChangePasswordService;
import com.norbero.callmesdk.userprofile.UserProfileService;
import com.norbero.callmesdk.utility.HTTPStatusCodes;
import com.norbero.callmesdk.utility.SharedPreferencesUtility;
import com.norbero.callmesdk.utility.NorberoCrypto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.linphone.core.Core;

/**
 * Final, with a package-private constructor, so only code in this package creates providers. Each
 * instance calls Database.createDatabase and builds its own stores, clients and update manager;
 * only buyingSessionService lives at class level.
 */
public final class ServiceProvider {
    /**
     * 21474836480 is 20 × 1024 × 1024 × 1024 bytes. It is larger than Integer.MAX_VALUE
     * (2147483647), so the literal needs the L suffix. It is used only as the attachment limit
     * handed to FeedbackService in getFeedbacksService.
     */
    private static final long MAX_BYTE_SIZE_ATTACHMENT = 21474836480L;

    /**
     * Static and lazily filled: makeBuyingSessionService stores it the first time
     * getLicenseService runs in any provider. After that, every provider shares that one instance.
     * getLifecycleManager puts whatever value this field holds at that moment into the teardown
     * cleanables.
     */
    private static IBuyingSessionCleanableService buyingSessionService;
    /**
     * A field initializer, so it exists before the constructor body runs. The constructor can
     * therefore register the listener first and then pass this same instance to the checked HTTP
     * client, the database listener, the loaders and savers, the GDPR manager and the calls
     * dispatcher.
     */
    private final UpdateManager updateManager = new UpdateManager();

    /**
     * The checked client, with the API key header set by setApiAuthKey. Every remote service built
     * here uses it, except the Authenticator inside getAuthenticator, which receives
     * authenticatorClient instead.
     */
    private final IHTTPClient client;
    /**
     * The authenticator's own unchecked client, one for the provider, so that a logout still
     * carries the session cookie of the login made through another IAuthenticator instance.
     */
    private final IHTTPClient authenticatorClient = OkHTTPClient.Create();
    private final String apiAuthKey;
    private final String baseURL;
    private final String origin;
    private final String realm;
    private final String appPackageId;
    private final Context context;
    private final String cloudServer;
    private final ILogger logger;
    /**
     * Read from the environment and reused in two places: the DateAndTimeValidator from
     * makeDateAndTimeValidator and the RemotePlaceLoader built in makePlaceRefresher both receive
     * this value.
     */
    private final long securityServiceInterval;
    private final Database database;
    private final IAccountStore accountStore;
    private final IPlaceStore placeStore;
    private final IMissedCallStore missedCallStore;
    private final IAlarmStore alarmStore;
    private final IDeviceStore deviceStore;
    private final IActivationStore activationStore;
    private final IDoorStore doorStore;
    private final IPushTokenStore pushStore;
    private final ILicenseStore licenseStore;
    private final RoomCleanAllService roomCleanAllService;
    private final IServerTimeStore serverTimeStore;
    /**
     * A shared-preferences job store keyed by the SIP username prefix, handed to the notification
     * service and the security service. makeRuntimeNotificationDispatcher builds a second store
     * from the same context and prefix for its dispatcher.
     */
    private final IForegroundJobStore jobStore;
    private final SharedPreferencesUtility sharedPreferencesUtility;
    private final IRegistrationSipClient registrationSipClient;
    private final ISipRegistrationService sipRegistrationService;
    private final IAccountRegistrationManager accountRegistrationManager;
    private final ICallMeIDCleanableService callMeIDService;
    private final IAccountsInhibitor accountsInhibitor;
    private final IGetDeviceStatusService deviceStatusService;
    private final IUniqueSipAccountService uniqueSipAccountService;
    private final ILicenseLoader licenseLoader;
    private final DateAndTimeValidator dateAndTimeValidator;
    /**
     * The place writer without notification. placeChangerWithNotifier wraps it with the update
     * manager. The broker info updaters built in makePlaceRefresher and getPlaceService write
     * through this plain instance. The command broker, the enabler and the fallback phone services
     * write through the notifying one.
     */
    private final LocalPlaceSaverChanger localPlaceSaverChanger;
    private final IPlaceChanger placeChangerWithNotifier;
    /**
     * Package-private rather than private, so other code in this package can reach the SIP
     * send/receive client. It is built once and shared by every broker the provider creates.
     */
    final ISendReceiveMessageSipClient sendReceiveClient;
    private final IGetBrokerInfoService brokerInfoService;
    /**
     * Built once and reused in many roles: place loader for the place service, refresher for the
     * fallback, shared users, license, force-manage and first configuration services, and
     * updatable for the runtime dispatcher and the security service.
     */
    private final PlaceRefresherNotifierWithBrokerInfo placeRefresher;
    private final IFallbackPhoneService fallbackService;
    private final IQueryService queryService;
    private final IAlarmLoaderUpdatable alarmUpdater;
    private final IMissedCallLoaderUpdatable missedCallUpdater;
    private final IDeviceLoaderUpdatable deviceLoaderUpdatable;
    private final IActivationsLoaderUpdatable activationsLoaderUpdatable;
    private final IDoorsLoaderUpdatable doorsLoaderUpdatable;
    /**
     * One object plays three roles. The security status provider and the security service check
     * it, getLifecycleManager adds it to the teardown cleanables, and getGdprManager exposes it.
     */
    private final IGDPRManagerCheckerCleanableService gdprManager;
    private final ISecurityServiceStatusProvider securityServiceStatusProvider;
    private final ISecurityService securityService;
    private final INotifyDispatcher<ForegroundJob> dispatcher;
    private final ICallsService callsService;

    /**
     * Throws InternalSDKError when apiAuthKey is null. The order of assignments matters: helpers
     * such as makeSipRegistrationService, makeAccountRegistrationManager,
     * makeDateAndTimeValidator, makeSecurityServiceStatusProvider and makeSecurityService read
     * fields directly, and a final field read before its assignment is still null.
     */
    ServiceProvider(String origin, Context context, LinphoneCoreManager linphoneCoreManager, long sendMessageTimeoutMS, String sipUsernamePrefix, String appPackageId, InternalEnvironment env, String apiAuthKey, IUpdateManagerListener updateManagerListener, int maxSimultaneouslyIncomingCalls) throws InternalSDKError {
        // A null listener is allowed and simply not registered. A non-null one is subscribed only
        // to the LIFECYCLE topic, not to every topic.
        if(updateManagerListener != null) {
            updateManager.addListener(updateManagerListener, new HashSet<>(Arrays.asList(Topic.LIFECYCLE)));
        }

        // Wraps a fresh OkHTTP client with the status checks from makeCheckedHTTPClient. The
        // update manager is already available at this point because it is a field initializer.
        client = makeCheckedHTTPClient(OkHTTPClient.Create(), updateManager);
        this.apiAuthKey = apiAuthKey;
        // Fails with SET_UP_FAILURE before the database, the stores or any SIP object is created.
        // This check comes after the client exists, so setApiAuthKey below never sends a null
        // header value.
        if(this.apiAuthKey == null) {
            throw new InternalLifecycleError(LifecycleErrorCode.SET_UP_FAILURE, "API auth key not set: SDK cannot be used without setting the proper auth key");
        }
        // The header goes onto the shared checked client. As a result, every service built later
        // with this.client sends the key, including those built lazily by the getters.
        setApiAuthKey(client);
        baseURL = env.getBaseUrl();
        this.origin = origin;
        realm = env.getRealm();
        this.appPackageId = appPackageId;
        this.context = context;
        cloudServer = env.getCloudDomain();
        logger = SdkLogger.getInstance();
        securityServiceInterval = env.getSecurityServiceInterval();
        // The database listener receives the same update manager, so database events reach the
        // listeners registered on it.
        database = Database.createDatabase(context, new DbListener(updateManager));
        accountStore = new RoomAccountStore(database);
        placeStore = new RoomPlaceStore(database);
        missedCallStore = new RoomMissedCallStore(database);
        alarmStore = new RoomAlarmStore(database);
        deviceStore = new RoomDeviceStore(database);
        activationStore = new RoomActivationStore(database);
        doorStore = new RoomDoorStore(database);
        pushStore = new RoomPushTokenStore(database);
        licenseStore = new RoomLicenseStore(database);
        roomCleanAllService = new RoomCleanAllService(database);
        // A local rather than a field: its only consumer is makeFallbackService, called later in
        // this constructor.
        final IOTPTokenStore otpTokenStore = new RoomOTPTokenStore(database);
        serverTimeStore = new RoomServerTimeStore(database);
        jobStore = new SharedPrefsForegroundJobStore(context, sipUsernamePrefix);
        sharedPreferencesUtility = new SharedPreferencesUtility(context);
        // Uses the core from the Linphone manager and the username prefix. The field must be set
        // before makeSipRegistrationService and getSipStatusService read it.
        registrationSipClient = new LinphoneRegistrationSipClient(linphoneCoreManager.getCore(), sipUsernamePrefix);
        // makeSipRegistrationService reads registrationSipClient and context, and
        // makeAccountRegistrationManager then reads sipRegistrationService, pushStore,
        // sharedPreferencesUtility, accountStore and placeStore. Swapping these two lines would
        // hand a null registration service to the manager.
        sipRegistrationService = makeSipRegistrationService();
        accountRegistrationManager = makeAccountRegistrationManager();
        callMeIDService = new CompositeCallMeIDService(accountRegistrationManager, accountStore, sharedPreferencesUtility);
        // The inhibitor and the call-me-ID service both sit on the account store and the
        // registration manager. The inhibitor is later shared by the on-demand account service,
        // the GDPR manager, the security service and the teardown service.
        accountsInhibitor = new AccountsInhibitor(accountStore, accountRegistrationManager);
        deviceStatusService = new GetDeviceStatusService(baseURL, client);
        // Reads the baseURL field, which was set earlier in this constructor, and the shared
        // checked client. This one unique SIP account service backs every query service and the
        // broker info service.
        uniqueSipAccountService = makeUniqueSipAccountService(baseURL, client, accountStore, realm);
        // Local copies named like the fields (baseURL here, then licenseLoader, client and
        // updateManager) shadow them for the rest of the constructor. They hold the same
        // references, so passing either the local or the field gives the same object.
        String baseURL = this.baseURL;
        licenseLoader = new LicenseLoader(licenseStore);
        // Built only to feed makeBrokerInfoService. It receives the accounts inhibitor and the
        // logger.
        OnDemandAccountService onDemandAccountService = new OnDemandAccountService(accountsInhibitor, logger);
        // makeDateAndTimeValidator reads serverTimeStore and securityServiceInterval, so it must
        // run after both are assigned. The validator must in turn exist before
        // makeSecurityServiceStatusProvider and makeSecurityService read it.
        dateAndTimeValidator = makeDateAndTimeValidator();
        LocalPlaceLoader localPlaceLoader = new LocalPlaceLoader(placeStore);
        ILicenseLoader licenseLoader = this.licenseLoader;
        localPlaceSaverChanger = new LocalPlaceSaverChanger(placeStore, roomCleanAllService, accountRegistrationManager);
        // Every place change made through this wrapper also reaches the update manager.
        // localPlaceSaverChanger stays available for writes that should skip that wrapper.
        placeChangerWithNotifier = new PlaceChangerWithNotifier(localPlaceSaverChanger, updateManager);

        // The spontaneous-message dispatcher must exist before the send/receive client, which
        // takes it as a constructor argument. It maps alarm and missed-call job types to savers
        // that store through alarmStore and missedCallStore.
        INotifyDispatcher<Message> spontaneousMessageDispatcher = makeSpontaneousMessageDispatcher(makeAlarmSaver(alarmStore, updateManager), makeMissedCallsSaver(missedCallStore, updateManager));
        sendReceiveClient = makeSendReceiveClient(linphoneCoreManager.getCore(), context, accountStore, placeStore, spontaneousMessageDispatcher, sendMessageTimeoutMS);
        // A plain broker over the send/receive client, used only to build the static configuration
        // list on the line after next.
        final StandardBroker commonMessageBroker = new StandardBroker(sendReceiveClient);
        // The broker info service is built on its own plain broker inside makeBrokerInfoService.
        // It cannot use commandMessageBroker, because that broker is itself built from
        // brokerInfoService.
        brokerInfoService = makeBrokerInfoService(sendReceiveClient, uniqueSipAccountService, onDemandAccountService);
        // The per-capability loader map has to exist before the command broker and the place
        // refresher, which both reload it after broker info changes. It is built on
        // commonMessageBroker rather than the command broker, because the command broker takes
        // this list as an argument.
        final BrokerUpdatableMap staticConfigurationUpdatableList = makeStaticConfigurationUpdatableList(commonMessageBroker, uniqueSipAccountService, database, updateManager, placeChangerWithNotifier);
        // The command broker sends gateway-direction messages through an AutoRenewableBroker that
        // updates broker info and reloads the static list, and outgoing messages through a plain
        // StandardBroker. Place changes made here go through the notifying changer.
        final IBrokerClient commandMessageBroker = makeCommonMessageBroker(placeChangerWithNotifier, brokerInfoService, sendReceiveClient, staticConfigurationUpdatableList);
        IHTTPClient client = this.client;
        UpdateManager updateManager = this.updateManager;

        // Combines remote place loading, saving through localPlaceSaverChanger, broker info
        // updating with a static list reload, and notification through the update manager. It must
        // exist before makeFallbackService and the runtime dispatcher take it.
        placeRefresher = makePlaceRefresher(pushStore, serverTimeStore, client, staticConfigurationUpdatableList, baseURL, realm, licenseLoader, securityServiceInterval, localPlaceSaverChanger, brokerInfoService, updateManager);
        fallbackService = makeFallbackService(client, baseURL, otpTokenStore, placeChangerWithNotifier, placeRefresher);
        // Combines local places and the fallback phone service. It is consumed only by the GDPR
        // manager below.
        PhoneFallbackInhibitor phoneFallbackInhibitor  = new PhoneFallbackInhibitor(localPlaceLoader, fallbackService);
        // The query service over the command broker. Each loader field below, and the activation,
        // door, snapshot, leave-maintenance and SIP action executors, send their queries through
        // it.
        this.queryService = makeQueryService(commandMessageBroker, uniqueSipAccountService);
        // Each of these five loader-with-saver objects pairs the query service with one store and
        // the update manager. The getters later wrap them with local loaders, and the contacts and
        // cameras services share deviceLoaderUpdatable.
        alarmUpdater = makeAlarmsUpdater(queryService, alarmStore, updateManager);
        missedCallUpdater = makeMissedCallsUpdater(queryService, missedCallStore, updateManager);
        deviceLoaderUpdatable = makeDeviceLoader(queryService, deviceStore, updateManager);
        activationsLoaderUpdatable = makeActivationsLoader(queryService, activationStore, updateManager);
        doorsLoaderUpdatable = makeDoorsLoader(queryService, doorStore, updateManager);
        // The origin is also the one kept in the `origin` field for account creation.
        gdprManager = makeGdprManager(client, baseURL, origin, accountsInhibitor, phoneFallbackInhibitor, sharedPreferencesUtility, updateManager);
        // This must run after the date validator and gdprManager exist, and before
        // makeSecurityService, which reads this field for its CheckedUpdatable. Swapping lines
        // would give that wrapper a null provider.
        securityServiceStatusProvider = makeSecurityServiceStatusProvider();
        // Needs dateAndTimeValidator, securityServiceStatusProvider, placeRefresher, gdprManager,
        // accountsInhibitor, jobStore and placeStore, all assigned above.
        securityService = makeSecurityService();
        // Built before the call performer, which receives it. The notification service later
        // reuses this same dispatcher.
        dispatcher = makeRuntimeNotificationDispatcher(this.context, sipUsernamePrefix, placeStore, securityServiceStatusProvider, placeRefresher, alarmUpdater, missedCallUpdater, securityService);
        // The call performer works with the Linphone manager, the place, device and account
        // stores, the context and the runtime dispatcher. Both the audio executor and the
        // composite SIP executor drive it.
        LinphoneSipCallActionPerformer sipCallActionPerformer = new LinphoneSipCallActionPerformer(linphoneCoreManager, placeStore, deviceStore, accountStore, this.context, dispatcher);
        IAudioActionExecutor audioActionExecutor = makeAudioActionExecutor(this.context, sipCallActionPerformer);
        CompositeSipActionExecutor sipActionRunner = makeSipActionExecutor(sipCallActionPerformer, queryService, audioActionExecutor);
        // This is the only service graph the constructor builds fully and stores. getCallsService
        // returns this same security-wrapped instance on every call.
        callsService = makeCallsService(sipCallActionPerformer, sipActionRunner, updateManager, deviceStore, securityService, maxSimultaneouslyIncomingCalls);
    }

    /**
     * Builds a new one-entry map each time, with the header name project-api-key-v2 and the value
     * of apiAuthKey, then hands it to setHTTPClientCustomHeaders.
     */
    private void setApiAuthKey(IHTTPClient client) {
        Map<String, String> customHeaders = new HashMap<>();
        customHeaders.put("project-api-key-v2", apiAuthKey);
        setHTTPClientCustomHeaders(client, customHeaders);
    }

    /**
     * Public, so callers can push their own header map onto any client, for example the one
     * returned by getClient. The headers are set through the client's own setCustomHeaders.
     */
    public void setHTTPClientCustomHeaders(IHTTPClient client, Map<String, String> customHeaders) {
        client.setCustomHeaders(customHeaders);
    }

    /**
     * Builds a new graph on each call: image and password services feed a UserProfileService, all
     * on the shared checked client. No security wrapper is applied. getLifecycleManager calls this
     * method too.
     */
    public IUserProfileService getUserProfileService() {
        ImageUserProfileService imageUserProfileService = new ImageUserProfileService(baseURL, client);
        UserChangePasswordService userChangePassword = new UserChangePasswordService(baseURL, client);
        return new UserProfileService(baseURL, client, imageUserProfileService, userChangePassword);
    }

    /**
     * Each call builds two chains. Setup: remote SIP account loading, then FullSetupService with
     * the registration manager. Teardown: database cleaning, device token release, account
     * inhibition and the cleanables. Both chains are joined with an API key checker into a
     * LifecycleManager.
     */
    public ILifecycleManager getLifecycleManager(LinphoneCoreManager linphoneCoreManager) {
        IUserProfileService userProfileService = getUserProfileService();
        // The SIP user data service gets a new NorberoCrypto instance and the shared checked
        // client.
        UserSipDataService userSipDataService = new UserSipDataService(baseURL, client, new NorberoCrypto());
        CreateSipAccountService createSipAccountService = new CreateSipAccountService(baseURL, client);
        AutogeneratedCredentialsService autogeneratedCredentialsService = new AutogeneratedCredentialsService(realm);
        RemoteUserSipAccountLoader remoteUserSipAccountLoader = new RemoteUserSipAccountLoader(userSipDataService, createSipAccountService, accountStore, autogeneratedCredentialsService);
        FullSetupService fullSetupService = new FullSetupService(linphoneCoreManager, accountRegistrationManager, remoteUserSipAccountLoader);
        // Three cleanables in a fixed order: the GDPR manager, the static buying session service
        // and the call-me-ID service. The teardown service receives the list as built here.
        List<ICleanable> cleanableList = new ArrayList<ICleanable>();
        cleanableList.add(gdprManager);
        // This reads the static field at the moment of the call, so it holds the instance that
        // getLicenseService stored, shared across providers.
        cleanableList.add(buyingSessionService);
        cleanableList.add(callMeIDService);
        // Combines the account store, the unique SIP account service and the database cleaner.
        AuthenticatorSanitizerService sanitizerService = new AuthenticatorSanitizerService(accountStore, uniqueSipAccountService, roomCleanAllService);
        // The device token releasing service reads licenses through licenseLoader to release
        // device tokens on the shared checked client.
        IDevicesTokensReleasingService devicesTokensReleasingService = getDevicesTokensReleasingService(this.client, baseURL, licenseLoader);
        TearDownService tearDownService = new TearDownService(roomCleanAllService, linphoneCoreManager, devicesTokensReleasingService, accountsInhibitor, cleanableList);
        ApiKeyChecker apiKeyChecker = new ApiKeyChecker(client, baseURL);
        return new LifecycleManager(sanitizerService, userProfileService, tearDownService, apiKeyChecker, fullSetupService, baseURL, client);
    }

    /**
     * Each call builds four services and joins them in a CompositeAuthenticatorService.
     */
    public IAuthenticator getAuthenticator() {
        // The authenticator gets its own unchecked OkHTTPClient, shared by every authenticator of
        // the provider. The API key header from setApiAuthKey is not applied to it in this method.
        // The other three services use the shared checked client.
        Authenticator authenticator = new Authenticator(baseURL, authenticatorClient);
        // Account creation receives the same origin that the GDPR loaders and updater were built
        // with.
        CloudAccountCreatorService cloudAccountCreatorService = new CloudAccountCreatorService(baseURL, client, origin);
        ResetPasswordService resetPasswordService = new ResetPasswordService(baseURL, client);
        SendAccountActivationLinkService sendAccountActivationLinkService = new SendAccountActivationLinkService(client, baseURL);
        return new CompositeAuthenticatorService(authenticator, cloudAccountCreatorService, resetPasswordService, sendAccountActivationLinkService);
    }

    /**
     * Each call builds a new PlaceService wrapped with the security service. Loading, adding,
     * removing, enabling, broker info reloading and relation renaming are each backed by their own
     * component.
     */
    public IPlaceService getPlaceService() {
        BrokerInfoUpdater brokerInfoUpdater = new BrokerInfoUpdater(localPlaceSaverChanger, brokerInfoService);
        // A second static configuration list, separate from the constructor's. It gets a null
        // update manager and the non-notifying localPlaceSaverChanger, so its loaders are built
        // without the shared update manager.
        final BrokerUpdatableMap staticConfigurationUpdatableList = makeStaticConfigurationUpdatableList(new StandardBroker(sendReceiveClient), uniqueSipAccountService, database, null, localPlaceSaverChanger);
        // Broker info updates here are written through localPlaceSaverChanger and then reload the
        // list built on the previous line.
        BrokerInfoUpdaterWithReload brokerInfoUpdaterWithReload = new BrokerInfoUpdaterWithReload(brokerInfoUpdater, staticConfigurationUpdatableList);
        SetRelationNameService setRelationNameService = new SetRelationNameService(baseURL, client, placeChangerWithNotifier);
        // The loader combines local places with placeRefresher. The adder gets the four pipelines
        // from makePipelines and, through makePlaceAdder, the same refresher. The relation name
        // service writes through the notifying changer.
        PlaceService placeService = new PlaceService(makeCompositePlaceLoader(placeRefresher), makePlaceAdder(placeRefresher, makePipelines()), makePlaceRemover(), makeEnabler(), brokerInfoUpdaterWithReload, setRelationNameService);

        return new PlaceServiceSecurityWrapper(placeService, securityService);
    }

    /**
     * Combines local reading from missedCallStore, the shared missedCallUpdater for remote
     * refresh, and a snapshot loader that queries and saves into the same store.
     */
    public IMissedCallsService getMissedCallsService() {
        LocalMissedCallLoader localMissedCallLoader = new LocalMissedCallLoader(missedCallStore);
        LocalSnapshotSaver localSnapshotSaver = new LocalSnapshotSaver(missedCallStore);
        SnapshotLoaderWithSaver snapshotLoaderWithSaver = new SnapshotLoaderWithSaver(queryService, localSnapshotSaver);
        CompositeMissedCallService missedCallService = new CompositeMissedCallService(localMissedCallLoader, missedCallUpdater, snapshotLoaderWithSaver);

        return new MissedCallsServiceSecurityWrapper(missedCallService, securityService);
    }

    /**
     * A local reader over alarmStore joined by CompositeAlarmLoader.create with the shared
     * alarmUpdater, then security-wrapped.
     */
    public IAlarmService getAlarmsService() {
        LocalAlarmLoader localAlarmLoader = new LocalAlarmLoader(alarmStore);
        CompositeAlarmLoader alarmService = CompositeAlarmLoader.create(localAlarmLoader, alarmUpdater);

        return new AlarmsServiceSecurityWrapper(alarmService, securityService);
    }

    /**
     * Contacts and cameras are both read from deviceStore and refreshed through the same
     * deviceLoaderUpdatable, so a refresh from either service updates both kinds.
     */
    public IContactService getContactsService() {
        LocalContactLoader localContactLoader = new LocalContactLoader(deviceStore);
        CompositeContactService contactService = new CompositeContactService(localContactLoader, deviceLoaderUpdatable);

        return new ContactServiceSecurityWrapper(contactService, securityService);
    }

    public ICameraService getCamerasService() {
        LocalCameraLoader localCameraLoader = new LocalCameraLoader(deviceStore);
        CompositeCameraService cameraService = new CompositeCameraService(localCameraLoader, deviceLoaderUpdatable);

        return new CameraServiceSecurityWrapper(cameraService, securityService);
    }

    /**
     * Unlike contacts and cameras, the activation composite also gets the query service directly,
     * besides the local loader and the shared updater.
     */
    public IActivationService getActivationsService() {
        LocalActivationLoader localActivationLoader = new LocalActivationLoader(activationStore);
        CompositeActivationService activationService = new CompositeActivationService(localActivationLoader, activationsLoaderUpdatable, queryService);

        return new ActivationServiceSecurityWrapper(activationService, securityService);
    }

    /**
     * Built like the activation service: local reader over doorStore, the shared
     * doorsLoaderUpdatable and the query service.
     */
    public IDoorService getDoorsService() {
        LocalDoorLoader localDoorLoader = new LocalDoorLoader(doorStore);
        CompositeDoorService doorService = new CompositeDoorService(localDoorLoader, doorsLoaderUpdatable, queryService);

        return new DoorsServiceSecurityWrapper(doorService, securityService);
    }

    /**
     * Wraps the shared call-me-ID service created in the constructor, so every wrapper returned
     * here reaches the same underlying object.
     */
    public ICallMeIDService getCallMeIDService() {
        return new CallMeIDServiceSecurityWrapper(callMeIDService, securityService);
    }

    /**
     * Five endpoint services on the shared checked client plus placeRefresher. Transfer and master
     * switch take client first, the others baseURL first.
     */
    public ISharedUsersService getSharedUsersService() {
        GetSharedUsersService getSharedUsers = new GetSharedUsersService(baseURL, client);
        DeleteSharedUserService deleteSharedUser = new DeleteSharedUserService(baseURL, client);
        SharingTokenGeneratorService sharingTokenGenerator = new SharingTokenGeneratorService(baseURL, client);
        TransferTokenService transferToken = new TransferTokenService(client, baseURL);
        SwitchMasterUserService switchMasterUser = new SwitchMasterUserService(client, baseURL);
        SharedUsersService sharedUsersService = new SharedUsersService(getSharedUsers, deleteSharedUser, sharingTokenGenerator, transferToken, switchMasterUser, placeRefresher);

        return new SharedUsersServiceSecurityWrapper(sharedUsersService, securityService);
    }

    /**
     * Each call calls makeBuyingSessionService, which returns the existing static instance if one
     * exists. The assigner and product fetcher are new per call.
     */
    public ILicenseService getLicenseService() {
        buyingSessionService = makeBuyingSessionService(client, baseURL, sharedPreferencesUtility);
        LicenseAssigner licenseAssigner = new LicenseAssigner(client, baseURL);
        ProductFetcher productFetcher = new ProductFetcher(client, baseURL);
        LicenseService licenseService = new LicenseService(buyingSessionService, licenseAssigner, productFetcher, placeRefresher);

        return new LicensesServiceSecurityWrapper(licenseService, securityService);
    }

    /**
     * Not security-wrapped. The push registration service and parser are new per call, but the
     * dispatcher and jobStore are the ones from the constructor, so notifications run through the
     * same handlers.
     */
    public INotificationService getNotificationService() {
        IPushRegistrationService pushRegistrationService = makePushRegistrationService();
        NotificationParser notificationParser = new NotificationParser(placeStore);
        NotificationService notificationService = new NotificationService(pushRegistrationService, notificationParser, dispatcher, jobStore);
        return notificationService;
    }

    /**
     * A new feedback service per call, using the context, logger and the 20 GiB attachment limit.
     * It is not security-wrapped.
     */
    public IFeedbackService getFeedbacksService() {
        return new FeedbackService(context, baseURL, client, logger, MAX_BYTE_SIZE_ATTACHMENT);
    }

    public IBuildingManagerService getBuildingManagerService() {
        BuildingManagerService buildingManagerService = new BuildingManagerService(client, baseURL);
        return new BuildingManagerServiceSecurityWrapper(buildingManagerService, securityService);
    }

    /**
     * The license manager reads through the shared licenseLoader and writes through a new
     * LicenseSaver on the same licenseStore. Push tokens come from pushStore.
     */
    public IForceManageIPerCloudPlaceService getForceManageIPerCloudPlaceService() {
        LicenseSaver licenseSaver  = new LicenseSaver(licenseStore);
        CompositeLicenseManager licenseFetcher = CompositeLicenseManager.create(licenseLoader, licenseSaver);
        PushTokenLoader pushTokenLoader = new PushTokenLoader(pushStore);
        ForceManageIPerCloudPlaceService forceManageIPerCloudPlaceService = new ForceManageIPerCloudPlaceService(baseURL, client, pushTokenLoader, licenseFetcher, placeRefresher);

        return new ForceManageIpercoludPlaceServiceSecurityWrapper(forceManageIPerCloudPlaceService, securityService);
    }

    /**
     * A new instance on each call, separate from the one getAuthenticator builds into its
     * composite, though both use the shared checked client.
     */
    public ISendAccountActivationLink getSendAccountActivationLinkService() {
        return new SendAccountActivationLinkService(client, baseURL);
    }

    public IFallbackPhoneService getFallbackGSMService() {
        return new FallbackPhoneServiceSecurityWrapper(fallbackService, securityService);
    }

    /**
     * A new status service per call over the constructor's registration client, registration
     * manager and update manager. It is not security-wrapped.
     */
    public ISipStatusService getSipStatusService() {
        return new SipStatusService(registrationSipClient, accountRegistrationManager, updateManager);
    }

    /**
     * Each call builds a new leave-maintenance service and channel flags aligner. The device
     * status service is the shared field.
     */
    public IDeviceConfiguratorRetrieverExtended getDeviceConfiguratorRetriever() {
        ILeaveMaintenanceService leaveMaintenanceService = makeLeaveMaintenanceService();
        return new DeviceConfiguratorRetriever(cloudServer, realm, leaveMaintenanceService, getChannelFlagsAligner(), deviceStatusService);
    }

    /**
     * Calls getDeviceConfiguratorRetriever, so this graph gets its own retriever. The first setup
     * service uses a GetDeviceStatusService separate from the shared field. The result is not
     * security-wrapped.
     */
    public IFirstConfigurationService getFirstConfigurationService() {
        IDeviceConfiguratorRetrieverExtended deviceConfiguratorRetriever = getDeviceConfiguratorRetriever();
        IFirstSetupService firstSetupService = makeFirstSetupService();
        SetMasterSharingService setMasterSharingService = new SetMasterSharingService(baseURL, client);
        FirstConfigurationService firstConfigurationService = new FirstConfigurationService(firstSetupService, deviceConfiguratorRetriever, setMasterSharingService, placeRefresher);

        return firstConfigurationService;
    }

    /**
     * Reads registrationSipClient and context, so it is called in the constructor only after both
     * fields are set.
     */
    private ISipRegistrationService makeSipRegistrationService() {
        return new SipRegistrationService(registrationSipClient, context);
    }

    /**
     * Reads five fields. The constructor calls it right after makeSipRegistrationService so that
     * sipRegistrationService is no longer null.
     */
    private IAccountRegistrationManager makeAccountRegistrationManager() {
        PushTokenLoader pushTokenLoader = new PushTokenLoader(pushStore);
        return new AccountRegistrationManager(sharedPreferencesUtility, accountStore, placeStore, sipRegistrationService, pushTokenLoader);
    }

    /**
     * The adder picks a pipeline by PipelineType from the map and consults makeDefaultStatus.
     * Places it stores are saved through the non-notifying localPlaceSaverChanger.
     */
    private IPlaceAdder makePlaceAdder(IPlaceLoader placeLoader, Map<PlaceGroupTypeMapper.PipelineType, AddPlacePipeline> newPipelines) {
        return new RemotePlaceAdder(placeLoader, newPipelines, makeDefaultStatus(), localPlaceSaverChanger);
    }

    /**
     * Removal combines the remote relation removal call, the registration manager and the place
     * store.
     */
    private IPlaceRemover makePlaceRemover() {
        return CompositePlaceRemover.create(new RelationRemover(baseURL, client), accountRegistrationManager, placeStore);
    }

    /**
     * Each call builds new services on the shared checked client. One SetMasterSharingService and
     * one channel flags aligner are shared by three of the four pipelines.
     */
    private Map<PlaceGroupTypeMapper.PipelineType, AddPlacePipeline> makePipelines() {
        PushTokenLoader pushTokenLoader = new PushTokenLoader(pushStore);
        AddDeviceToNorberoCloudService norberoCloudService = new AddDeviceToNorberoCloudService(baseURL, client);
        AddChannelsToDeviceService addChannelsToDeviceService = new AddChannelsToDeviceService(baseURL, client);
        SetMasterSharingService setMasterSharingService = new SetMasterSharingService(baseURL, client);
        IChannelFlagsAligner channelFlagsAligner = getChannelFlagsAligner();
        SetNewSharingService setNewSharing = new SetNewSharingService(baseURL, client, pushTokenLoader);
        // Map.of gives an immutable map and throws at construction on duplicate keys. The 1760_16
        // and 1760_31 types get two separate AddPlaceTwoVoicePipeline instances built from
        // identical services. The token pipeline only sets up a new sharing with the push token.
        return Map.of(
                PlaceGroupTypeMapper.PipelineType.PIPELINE_SHARING_TOKEN, new AddPlaceTokenPipeline(setNewSharing),
                PlaceGroupTypeMapper.PipelineType.PIPELINE_1760_16, new AddPlaceTwoVoicePipeline(deviceStatusService, setMasterSharingService, channelFlagsAligner),
                PlaceGroupTypeMapper.PipelineType.PIPELINE_IPERCOM, new AddPlaceIpercomPipeline(norberoCloudService, addChannelsToDeviceService, setMasterSharingService),
                PlaceGroupTypeMapper.PipelineType.PIPELINE_1760_31, new AddPlaceTwoVoicePipeline(deviceStatusService, setMasterSharingService, channelFlagsAligner)
        );
    }

    /**
     * Pairs a flag reader and a flag writer on the shared checked client. A new aligner is built
     * per call, from makePipelines and from getDeviceConfiguratorRetriever.
     */
    private IChannelFlagsAligner getChannelFlagsAligner() {
        GetChannelFlagsService getChannelFlagsService = new GetChannelFlagsService(baseURL, client);
        SetChannelFlagsService setChannelFlagsService = new SetChannelFlagsService(baseURL, client);
        return new ChannelFlagsAligner(getChannelFlagsService, setChannelFlagsService);
    }

    /**
     * A one-entry map: only PIPELINE_1760_16 maps to USER_ACTION_REQUIRED. The other three
     * pipeline types have no entry here.
     */
    private Map<PlaceGroupTypeMapper.PipelineType, IPlace.Status> makeDefaultStatus() {
        return Map.of(PlaceGroupTypeMapper.PipelineType.PIPELINE_1760_16, IPlace.Status.USER_ACTION_REQUIRED);
    }

    /**
     * The enabler writes through the notifying changer, so enabling a place also reaches the
     * update manager.
     */
    private IPlaceEnablerService makeEnabler() {
        return new PlaceEnablerService(placeChangerWithNotifier);
    }

    /**
     * Static, so it depends only on its arguments. The gateway path is AutoRenewableBroker with an
     * updater that writes broker info through the notifying changer and then reloads the static
     * list. The outgoing path is a plain StandardBroker.
     */
    private static IBrokerClient makeCommonMessageBroker(IPlaceChanger placeChangerWithNotifier, IGetBrokerInfoService brokerInfoService, ISendReceiveMessageSipClient sendReceiveClient, BrokerUpdatableMap staticConfigurationUpdatableList) {
        BrokerInfoUpdater brokerInfoUpdater = new BrokerInfoUpdater(placeChangerWithNotifier, brokerInfoService);
        BrokerInfoUpdaterWithReload brokerInfoUpdaterWithReload = new BrokerInfoUpdaterWithReload(brokerInfoUpdater, staticConfigurationUpdatableList);
        AutoRenewableBroker gatewayClient = new AutoRenewableBroker(sendReceiveClient, brokerInfoUpdaterWithReload);
        StandardBroker outgoingClient = new StandardBroker(sendReceiveClient);

        // The map has exactly two entries, GATEWAY and OUTGOING. MessageBroker chooses between
        // them by Account.Direction.
        Map<Account.Direction, IBrokerClient> map = Map.of(
                Account.Direction.GATEWAY, gatewayClient,
                Account.Direction.OUTGOING, outgoingClient
        );

        return new MessageBroker(map, placeChangerWithNotifier);
    }

    /**
     * Gives both directions the same broker client, so queries for the static configuration never
     * go through the renewing gateway broker. It builds a dedicated query service and the
     * capability map on top. updateManager may be null, as getPlaceService passes.
     */
    private static BrokerUpdatableMap makeStaticConfigurationUpdatableList(IBrokerClient brokerClient, IUniqueSipAccountService uniqueSipAccountService, Database database, ITriggerUpdateManager updateManager, IPlaceChanger placeChanger) {
        final MessageBroker messageBroker = new MessageBroker(Map.of(
            Account.Direction.GATEWAY, brokerClient,
                Account.Direction.OUTGOING, brokerClient
        ), placeChanger);
        final IQueryService queryService = makeQueryService(messageBroker, uniqueSipAccountService);
        return makeBrokerInfoUpdatableList(database, queryService, updateManager);
    }

    /**
     * Six capability kinds, each with its own loader and a new Room store over the same database.
     * Cameras and contacts get two distinct device loaders. Map.of rejects duplicate keys, so
     * adding a kind twice fails at construction.
     */
    private static BrokerUpdatableMap makeBrokerInfoUpdatableList(Database database, IQueryService queryService, ITriggerUpdateManager updateManager) {
        final BrokerUpdatableMap updatableList = new BrokerUpdatableMap(Map.of(
                ICapability.Kind.SUPPORTS_CAMERAS_REQUESTS, makeDeviceLoader(queryService, new RoomDeviceStore(database), updateManager),
                ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS, makeDeviceLoader(queryService, new RoomDeviceStore(database), updateManager),
                ICapability.Kind.SUPPORTS_ACTIVATIONS_REQUESTS, makeActivationsLoader(queryService, new RoomActivationStore(database), updateManager),
                ICapability.Kind.SUPPORTS_DOORS_REQUESTS, makeDoorsLoader(queryService, new RoomDoorStore(database), updateManager),
                ICapability.Kind.SUPPORTS_MISSED_CALLS_REQUESTS, makeMissedCallsUpdater(queryService, new RoomMissedCallStore(database), updateManager),
                ICapability.Kind.SUPPORTS_ALARMS_REQUESTS, makeAlarmsUpdater(queryService, new RoomAlarmStore(database), updateManager)
        ));

        return updatableList;
    }

    /**
     * A sender and a receiver on the same core are joined by IdMatchingMessageSipClient with the
     * dispatcher for spontaneous messages and the send timeout. The receiver's processor resolves
     * messages against the account and place stores.
     */
    private static ISendReceiveMessageSipClient makeSendReceiveClient(Core core, Context context, IAccountStore accountStore, IPlaceStore placeStore, INotifyDispatcher<Message> dispatcher, long sendMessageTimeoutMS) {
        LinphoneMessageSenderSipClient sendMessageClient = new LinphoneMessageSenderSipClient(core, context);
        ReceivedMessageProcessor receivedMessageProcessor = new ReceivedMessageProcessor(accountStore, placeStore);
        LinphoneMessageReceiverSipClient receiveMessageClient = new LinphoneMessageReceiverSipClient(core, receivedMessageProcessor);
        return new IdMatchingMessageSipClient(sendMessageClient, receiveMessageClient, dispatcher, sendMessageTimeoutMS, null);
    }

    /**
     * Only UPDATE_ALARMS and UPDATE_MISSED_CALLS are mapped. Their handlers are savers built
     * without a query service, unlike the loader-with-saver objects the runtime dispatcher uses
     * for the same job types.
     */
    private static INotifyDispatcher<Message> makeSpontaneousMessageDispatcher(IUpdatable alarmSaver, IUpdatable missedCallSaver) {
        SpontaneousMessageParser spontaneousMessageParser = new SpontaneousMessageParser();
        Map<ForegroundJob.JobType, IUpdatable> map = new HashMap<>();
        map.put(ForegroundJob.JobType.UPDATE_ALARMS, alarmSaver);
        map.put(ForegroundJob.JobType.UPDATE_MISSED_CALLS, missedCallSaver);

        return new SpontaneousMessageDispatcher(spontaneousMessageParser, map);
    }

    /**
     * Static, so the double-brace HashMap subclass below captures only the effectively final
     * parameters, not a provider instance. Twelve job types are mapped. INCOMING_CALL gets a bare
     * IncomingCallUpdater, and every other handler goes through a CheckedUpdatable over the
     * security status provider.
     */
    private static INotifyDispatcher<ForegroundJob> makeRuntimeNotificationDispatcher(Context context, String sipUsernamePrefix, IPlaceStore placeStore, ISecurityServiceStatusProvider securityServiceStatusProvider, IUpdatable placeRefresher, IUpdatable alarmUpdater, IUpdatable missedCallUpdater, ISecurityService securityService) {
        SharedPrefsForegroundJobStore jobStore = new SharedPrefsForegroundJobStore(context, sipUsernamePrefix);
        LocalPlaceLoader placeLoader = new LocalPlaceLoader(placeStore);
        // One CheckedUpdatable instance is shared by nine job types: the place add and remove, the
        // three license events, master change, user enable and disable, and device replacement.
        // Each of them triggers the same place refresh.
        CheckedUpdatable checkedPlaceRefresher = new CheckedUpdatable(securityServiceStatusProvider, placeRefresher);
        HashMap<ForegroundJob.JobType, IUpdatable> handlers = new HashMap<ForegroundJob.JobType, IUpdatable>() {{
                put(ForegroundJob.JobType.INCOMING_CALL, new IncomingCallUpdater());
                put(ForegroundJob.JobType.UPDATE_ALARMS, new CheckedUpdatable(securityServiceStatusProvider, alarmUpdater));
                put(ForegroundJob.JobType.UPDATE_MISSED_CALLS, new CheckedUpdatable(securityServiceStatusProvider, missedCallUpdater));
                put(ForegroundJob.JobType.ADD_PLACE, checkedPlaceRefresher);
                put(ForegroundJob.JobType.REMOVE_PLACE, checkedPlaceRefresher);
                put(ForegroundJob.JobType.LICENSE_REVOKE, checkedPlaceRefresher);
                put(ForegroundJob.JobType.LICENSE_EXPIRING, checkedPlaceRefresher);
                put(ForegroundJob.JobType.LICENSE_EXPIRED, checkedPlaceRefresher);
                put(ForegroundJob.JobType.MASTER_HAS_CHANGED, checkedPlaceRefresher);
                put(ForegroundJob.JobType.USER_ENABLE, checkedPlaceRefresher);
                put(ForegroundJob.JobType.USER_DISABLE, checkedPlaceRefresher);
                put(ForegroundJob.JobType.REPLACE_DEVICE, checkedPlaceRefresher);
            }};

        // The dispatcher reads places through a new LocalPlaceLoader on the same place store and
        // also receives the security service.
        return new RuntimeNotificationDispatcher(jobStore, placeLoader, handlers, securityService);
    }

    /**
     * Remote loading combines the channel loader, a server time handler and a query builder that
     * reads licenses and push tokens. Loaded places are saved through localPlaceSaverChanger,
     * broker info is refreshed with a reload of the static list, and the result is notified
     * through updateManager.
     */
    private static PlaceRefresherNotifierWithBrokerInfo makePlaceRefresher(IPushTokenStore pushTokenStore, IServerTimeStore serverTimeStore, IHTTPClient client,
                                                                           BrokerUpdatableMap staticConfigurationUpdatableList, String baseURL, String realm, ILicenseLoader licenseLoader,
                                                                           long securityServiceInterval, LocalPlaceSaverChanger localPlaceSaverChanger,
                                                                           IGetBrokerInfoService brokerInfoService, ITriggerUpdateManager updateManager)
    {
        PushTokenLoader pushTokenLoader = new PushTokenLoader(pushTokenStore);
        LocalServerTimeHandler serverTimeHandler = new LocalServerTimeHandler(serverTimeStore);
        RemoteChannelLoader remoteChannelLoader = new RemoteChannelLoader(client, baseURL);
        GMDQueryBuilder gmdQueryBuilder = new GMDQueryBuilder(baseURL, licenseLoader, pushTokenLoader);
        RemotePlaceLoader remotePlaceLoader = new RemotePlaceLoader(client, realm, gmdQueryBuilder, remoteChannelLoader, serverTimeHandler, securityServiceInterval);
        PlaceLoaderWithPlaceSaverRefresh placeRefresher = new PlaceLoaderWithPlaceSaverRefresh(remotePlaceLoader, localPlaceSaverChanger);
        BrokerInfoUpdater brokerInfoUpdater = new BrokerInfoUpdater(localPlaceSaverChanger, brokerInfoService);
        BrokerInfoUpdaterWithReload brokerInfoUpdaterWithReload = new BrokerInfoUpdaterWithReload(brokerInfoUpdater, staticConfigurationUpdatableList);
        return new PlaceRefresherNotifierWithBrokerInfo(placeRefresher, brokerInfoUpdaterWithReload, updateManager);
    }

    /**
     * Local places from placeStore are paired with the given refresher. getPlaceService passes
     * placeRefresher here and also to makePlaceAdder.
     */
    private IPlaceLoader makeCompositePlaceLoader(IPlaceLoader placeLoaderWithPlaceSaverRefresh) {
        LocalPlaceLoader placeLoader = new LocalPlaceLoader(placeStore);
        return new CompositePlaceLoader(placeLoader, placeLoaderWithPlaceSaverRefresh);
    }

    /**
     * Static; the SIP account creation service uses the given client and base URL, and the realm
     * is forwarded.
     */
    private static IUniqueSipAccountService makeUniqueSipAccountService(String baseURL, IHTTPClient client, IAccountStore accountStore, String realm) {
        CreateSipAccountService createSipAccountService = new CreateSipAccountService(baseURL, client);
        return new UniqueSipAccountService(accountStore, createSipAccountService, realm);
    }

    /**
     * Loader and saver share pushStore, so a token the handler saves is what later PushTokenLoader
     * instances read.
     */
    private ILocalPushTokenHandler makeLocalPushHandler() {
        PushTokenLoader pushTokenLoader = new PushTokenLoader(pushStore);
        PushTokenSaver pushTokenSaver = new PushTokenSaver(pushStore);
        return new LocalPushHandler(pushTokenLoader, pushTokenSaver);
    }

    /**
     * Sends the push token with the app package id on the shared checked client, keeps it locally
     * through makeLocalPushHandler, and registers through the account registration manager.
     */
    private IPushRegistrationService makePushRegistrationService() {
        SendPushTokenService sendPushTokenService = new SendPushTokenService(client, baseURL, appPackageId);
        ILocalPushTokenHandler localPushTokenHandler = makeLocalPushHandler();
        PushRegistrationService pushRegistrationService = new PushRegistrationService(accountRegistrationManager, sendPushTokenService, localPushTokenHandler);
        return pushRegistrationService;
    }

    /**
     * The remote loader, the user loader and the updater are all built with the same client, base
     * URL and origin. The manager also receives both inhibitors and the update manager.
     */
    private static IGDPRManagerCheckerCleanableService makeGdprManager(IHTTPClient client, String baseURL, String origin, IAccountsInhibitor accountsInhibitor, IPhoneFallbackInhibitor phoneFallbackInhibitor, SharedPreferencesUtility sharedPreferencesUtility, ITriggerUpdateManager updateManager) {
        GDPRRemoteLoader gdprRemoteLoader = new GDPRRemoteLoader(client, baseURL, origin);
        GDPRUserLoader gdprUserLoader = new GDPRUserLoader(client, baseURL, origin);
        GDPRCompositeLoader gdprLoader = new GDPRCompositeLoader(gdprRemoteLoader, gdprUserLoader);
        GDPRUpdater gdprUpdater = new GDPRUpdater(client, baseURL, origin);
        return new GDPRManager(sharedPreferencesUtility, gdprLoader, gdprUpdater, accountsInhibitor, phoneFallbackInhibitor, updateManager);
    }

    /**
     * The CheckedUpdatable uses the securityServiceStatusProvider field, but the SecurityService
     * itself gets a new status provider from makeSecurityServiceStatusProvider, built from the
     * same validator and GDPR manager.
     */
    private ISecurityService makeSecurityService() {
        PlaceValidator placeValidator = new PlaceValidator(placeStore);
        return new SecurityService(dateAndTimeValidator, placeValidator, new CheckedUpdatable(securityServiceStatusProvider, placeRefresher), gdprManager, makeSecurityServiceStatusProvider(), accountsInhibitor, jobStore);
    }

    /**
     * The server time handler reads from serverTimeStore. Both fields must be set before this is
     * called.
     */
    private DateAndTimeValidator makeDateAndTimeValidator() {
        LocalServerTimeHandler serverTimeHandler = new LocalServerTimeHandler(serverTimeStore);
        return new DateAndTimeValidator(serverTimeHandler, securityServiceInterval);
    }

    /**
     * Reads dateAndTimeValidator and gdprManager. The constructor and makeSecurityService call it
     * only after both are assigned.
     */
    private ISecurityServiceStatusProvider makeSecurityServiceStatusProvider() {
        return new SecurityServiceStatusProvider(dateAndTimeValidator, gdprManager);
    }

    /**
     * Channels are loaded over HTTP and the device is queried over SIP through the shared query
     * service, with the realm from the environment.
     */
    private ILeaveMaintenanceService makeLeaveMaintenanceService() {
        RemoteChannelLoader remoteChannelLoader = new RemoteChannelLoader(client, baseURL);
        return new LeaveMaintenanceService(queryService, remoteChannelLoader, realm);
    }

    /**
     * Four endpoint services on the shared checked client. The device status service here is a new
     * instance, separate from the deviceStatusService field.
     */
    private IFirstSetupService makeFirstSetupService() {
        ChannelInfoService channelInfoService = new ChannelInfoService(client, baseURL);
        DeviceInstallationNameService deviceInstallationNameService = new DeviceInstallationNameService(client, baseURL);
        RemoteChannelCreatorService remoteChannelCreatorService = new RemoteChannelCreatorService(client, baseURL);
        GetDeviceStatusService getDeviceStatusService = new GetDeviceStatusService(baseURL, client);
        return new FirstSetupService(channelInfoService, getDeviceStatusService, deviceInstallationNameService, remoteChannelCreatorService);
    }

    /**
     * Uses its own StandardBroker, and gives the command executor and the query service two
     * separate Gson instances. Broker info for the command broker is therefore fetched without
     * going through that broker.
     */
    private static IGetBrokerInfoService makeBrokerInfoService(ISendReceiveMessageSipClient sendReceiveClient, IUniqueSipAccountService uniqueSipAccountService, IOnDemandAccountService onDemandAccountService) {
        IBrokerClient brokerClient = new StandardBroker(sendReceiveClient);
        SipCommandExecutor sipCommandExecutor = new SipCommandExecutor(brokerClient, uniqueSipAccountService, new Gson());
        RemoteQueryService remoteQueryService = new RemoteQueryService(sipCommandExecutor, new Gson());
        return new GetBrokerInfoService(remoteQueryService, onDemandAccountService);
    }

    /**
     * The first call stores the instance in the static field. Later calls, from any provider,
     * return it and ignore their arguments, so the first caller's client, base URL and preferences
     * stay in use.
     */
    private static IBuyingSessionCleanableService makeBuyingSessionService(IHTTPClient client, String baseURL, SharedPreferencesUtility sharedPreferencesUtility) {
        if (buyingSessionService == null) {
            buyingSessionService = new BuyingSessionService(client, baseURL, sharedPreferencesUtility);
        }

        return buyingSessionService;
    }

    /**
     * The requester saves the OTP token, the authorizer loads and saves it, and the verify-status
     * service loads it, all through one otpTokenStore. Phone assignment, removal and status
     * updates write places through the notifying changer. placeRefresher is passed to the fallback
     * service as well.
     */
    private static IFallbackPhoneService makeFallbackService(IHTTPClient client, String baseURL, IOTPTokenStore otpTokenStore, IPlaceChanger placeChangerWithNotifier, IPlaceRefresher placeRefresher) {
        OTPTokenSaver otpTokenSaver = new OTPTokenSaver(otpTokenStore);
        OTPTokenLoader otpTokenLoader = new OTPTokenLoader(otpTokenStore);
        AuthorizePhoneNumberService authorizePhoneNumber = new AuthorizePhoneNumberService(client, baseURL);
        RequestPhoneOTPService requestPhoneOTPService = new RequestPhoneOTPService(client, baseURL);
        OTPAuthorizerWithTokenLoader otpAuthorizer = new OTPAuthorizerWithTokenLoader(authorizePhoneNumber, otpTokenLoader, otpTokenSaver);
        OTPRequesterWithTokenSaver otpRequester = new OTPRequesterWithTokenSaver(otpTokenSaver, requestPhoneOTPService);
        PhoneNumberRemoverService phoneNumberRemoverService = new PhoneNumberRemoverService(client, baseURL);
        PhoneRemover phoneRemover = new PhoneRemover(phoneNumberRemoverService, placeChangerWithNotifier);
        PhoneNumberStatusService phoneNumberStatusService = new PhoneNumberStatusService(client, baseURL);
        PhoneNumberStatusUpdater phoneNumberStatusUpdater = new PhoneNumberStatusUpdater(phoneNumberStatusService, placeChangerWithNotifier);
        VerifyOTPStatusService verifyOTPStatusService = new VerifyOTPStatusService(client, baseURL, otpTokenLoader);
        PhoneNumberAssignerService phoneNumberAssignerService = new PhoneNumberAssignerService(client, baseURL);
        PhoneAssigner phoneAssigner = new PhoneAssigner(phoneNumberAssignerService, placeChangerWithNotifier);
        return new FallbackPhoneService(otpRequester, otpAuthorizer, phoneAssigner, phoneRemover, phoneNumberStatusUpdater, verifyOTPStatusService, placeRefresher);
    }

    /**
     * The device token releasing service gets the client, base URL and license loader that
     * getLifecycleManager passes in.
     */
    private static IDevicesTokensReleasingService getDevicesTokensReleasingService(IHTTPClient client, String baseURL, ILicenseLoader licenseLoader) {
        return new DevicesTokensReleasingService(client, baseURL, licenseLoader);
    }

    /**
     * One Gson instance is shared by the command executor and the query service. The executor
     * sends through the given broker and resolves SIP accounts with the unique SIP account
     * service.
     */
    private static IQueryService makeQueryService(IBrokerClient messageBroker, IUniqueSipAccountService uniqueSipAccountService) {
        Gson gson = new Gson();
        SipCommandExecutor sipCommandExecutor = new SipCommandExecutor(messageBroker, uniqueSipAccountService, gson);
        return new RemoteQueryService(sipCommandExecutor, gson);
    }

    /**
     * The saver stores alarms and triggers the update manager. It is used by the
     * spontaneous-message dispatcher, with no query service involved.
     */
    private static IAlarmSaverUpdatable makeAlarmSaver(IAlarmStore alarmStore, ITriggerUpdateManager updateManager) {
        return new LocalAlarmSaver(alarmStore, updateManager, new Gson());
    }

    /**
     * The loader queries alarms through the query service and saves them with a fresh
     * LocalAlarmSaver. Both the saver and the loader receive the update manager.
     */
    private static IAlarmLoaderUpdatable makeAlarmsUpdater(IQueryService queryService, IAlarmStore alarmStore, ITriggerUpdateManager updateManager) {
        LocalAlarmSaver localAlarmSaver = new LocalAlarmSaver(alarmStore, updateManager, new Gson());
        AlarmLoaderWithSaver alarmLoaderWithSaver = new AlarmLoaderWithSaver(queryService, localAlarmSaver, updateManager);
        return alarmLoaderWithSaver;
    }

    /**
     * The missed-call counterpart of makeAlarmSaver, used only by the spontaneous-message
     * dispatcher.
     */
    private static IMissedCallsSaverUpdatable makeMissedCallsSaver(IMissedCallStore missedCallStore, ITriggerUpdateManager updateManager) {
        return new LocalMissedCallSaver(missedCallStore, updateManager, new Gson());
    }

    /**
     * Same structure as makeAlarmsUpdater for missed calls. It is called once for the field and
     * once per static configuration list.
     */
    private static IMissedCallLoaderUpdatable makeMissedCallsUpdater(IQueryService queryService, IMissedCallStore missedCallStore, ITriggerUpdateManager updateManager) {
        LocalMissedCallSaver localMissedCallSaver = new LocalMissedCallSaver(missedCallStore, updateManager, new Gson());
        MissedCallLoaderWithSaver missedCallLoaderWithSaver = new MissedCallLoaderWithSaver(queryService, localMissedCallSaver, updateManager);

        return missedCallLoaderWithSaver;
    }

    /**
     * Unlike the alarm and missed-call savers, the device saver gets only the store. The update
     * manager goes to the loader.
     */
    private static IDeviceLoaderUpdatable makeDeviceLoader(IQueryService queryService, IDeviceStore deviceStore, ITriggerUpdateManager updateManager) {
        LocalDeviceSaver localDeviceSaver = new LocalDeviceSaver(deviceStore);
        DeviceLoaderWithSaver deviceLoaderWithSaver = new DeviceLoaderWithSaver(queryService, localDeviceSaver, updateManager);
        return deviceLoaderWithSaver;
    }

    /**
     * Same pattern as makeDeviceLoader, over the activation store.
     */
    private static IActivationsLoaderUpdatable makeActivationsLoader(IQueryService queryService, IActivationStore activationStore, ITriggerUpdateManager updateManager) {
        LocalActivationSaver localActivationSaver = new LocalActivationSaver(activationStore);
        ActivationLoaderWithSaver activationLoaderWithSaver = new ActivationLoaderWithSaver(queryService, localActivationSaver, updateManager);
        return activationLoaderWithSaver;
    }

    /**
     * Same pattern as makeDeviceLoader, over the door store.
     */
    private static IDoorsLoaderUpdatable makeDoorsLoader(IQueryService queryService, IDoorStore doorStore, ITriggerUpdateManager updateManager) {
        LocalDoorSaver localDoorSaver = new LocalDoorSaver(doorStore);
        DoorLoaderWithSaver doorLoaderWithSaver = new DoorLoaderWithSaver(queryService, localDoorSaver, updateManager);
        return doorLoaderWithSaver;
    }

    /**
     * UNAUTHORIZED and TOO_MANY_REQUESTS are the two status codes given to the checks factory,
     * along with the update manager and a Gson instance. The factory is then attached to the
     * wrapped client.
     */
    private IHTTPClient makeCheckedHTTPClient(IHTTPClient httpClient, UpdateManager updateManager) {
        Set<HTTPStatusCodes> allowedStatusCodes = Set.of(HTTPStatusCodes.UNAUTHORIZED, HTTPStatusCodes.TOO_MANY_REQUESTS);
        CheckedHTTPClient.ChecksFactory checksFactory = new CheckedHTTPClient.ChecksFactory(updateManager, new Gson(), allowedStatusCodes);
        return new CheckedHTTPClient(httpClient, checksFactory);
    }

    private static IAudioActionExecutor makeAudioActionExecutor(Context context, ISipCallActionPerformer sipCallActionPerformer) {
        Map<Sound.Typology, Sound> sounds = new HashMap<>();
        // Builds an android.resource URI from the package name and the ring resource id. Only the
        // RINGTONE sound is registered.
        Uri ring = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ring);
        sounds.put(Sound.Typology.RINGTONE, new Sound(ring, true));
        AudioPlayer audioPlayer = new AudioPlayer(context, sounds);

        Map<Vibration.Typology, Vibration> vibrations = new HashMap<>();
        // VibrationEffect timings alternate off and on starting with off, so {0, 1000, 1000} means
        // 0 ms off, 1000 ms on, 1000 ms off. Repeat index 1 loops from the second entry, giving 1
        // s on and 1 s off until cancelled.
        vibrations.put(Vibration.Typology.RINGTONE, new Vibration(VibrationEffect.createWaveform(new long[]{0, 1000, 1000}, 1)));
        VibrationHelper vibrationHelper = new VibrationHelper(context, vibrations);
        // Sound and vibration are combined into one player, which the audio executor uses together
        // with the call performer.
        AudioPlayerWithVibration audioPlayerWithVibration = new AudioPlayerWithVibration(audioPlayer, vibrationHelper);

        return new AudioActionExecutor(sipCallActionPerformer, audioPlayerWithVibration);
    }

    /**
     * The two family executors share the call performer and the query service. The composite picks
     * one by IPlace.Model.Family, and only TWO_VOICE and IPERCOM are registered.
     */
    private static CompositeSipActionExecutor makeSipActionExecutor(ISipCallActionPerformer sipCallActionPerformer, IQueryService queryService, IAudioActionExecutor audioActionExecutor) {
        IpercomActionExecutor ipercomSipActionExecutor = new IpercomActionExecutor(sipCallActionPerformer, queryService);
        TwoVoiceActionExecutor twoVoiceSipActionExecutor = new TwoVoiceActionExecutor(sipCallActionPerformer, queryService);
        HashMap<IPlace.Model.Family, ISharedActionExecutor> sharedActionExecutors = new HashMap<>();
        sharedActionExecutors.put(IPlace.Model.Family.TWO_VOICE, twoVoiceSipActionExecutor);
        sharedActionExecutors.put(IPlace.Model.Family.IPERCOM, ipercomSipActionExecutor);

        return new CompositeSipActionExecutor(audioActionExecutor, sharedActionExecutors, sipCallActionPerformer);
    }

    private static ICallsService makeCallsService(ISipCallActionPerformer sipCallActionPerformer, CompositeSipActionExecutor sipActionExecutor, ITriggerUpdateManager updateManager, IDeviceStore deviceStore, ISecurityService securityService, int maxSimultaneouslyIncomingCalls) {
        // The SIP manager combines the call performer with the composite executor. CallsManager
        // receives the incoming-call limit and a Dispatcher over the update manager.
        SipManager manager = new SipManager(sipCallActionPerformer, sipActionExecutor);
        CallsService callsService = new CallsService(manager, new CallsManager(maxSimultaneouslyIncomingCalls, new Dispatcher(updateManager)), deviceStore);
        ICallsService callsServiceSecurityWrapper = new CallServiceSecurityWrapper(callsService, securityService);

        return callsServiceSecurityWrapper;
    }

    /**
     * Returns the single security-wrapped instance built in the constructor, not a new graph per
     * call.
     */
    public ICallsService getCallsService() {
        return callsService;
    }

    /**
     * The checked client that carries the API key header. Headers set on it through
     * setHTTPClientCustomHeaders affect every service built from this provider.
     */
    public IHTTPClient getClient() { return client; }

    public IGDPRManager getGdprManager() {
        return gdprManager;
    }

    public IUpdateManager getUpdateManager() { return updateManager; }
}
