/*
 * Maps layout ids and root-view tags to binding classes for the AndroidX data binding library. A
 * static SparseIntArray turns each supported layout id into a local number from 1 to 68.
 * getDataBinder switches on that number and compares the root view's tag with the exact tag
 * strings known for that layout, then builds the matching binding; four layouts have separate
 * landscape classes. getLayoutId runs the other way, from tag to layout id, and
 * convertBrIdToString reads names from a second table. Every table is filled once in a static
 * initializer and only read afterwards.
 */
package com.norbero.callmefive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.databinding.ActivityAddPlaceBindingImpl;
import com.norbero.callmefive.databinding.ActivityAlarmBindingImpl;
import com.norbero.callmefive.databinding.ActivityAlarmBindingLandImpl;
import com.norbero.callmefive.databinding.ActivityAlarmVideoBindingImpl;
import com.norbero.callmefive.databinding.ActivityAlarmVideoBindingLandImpl;
import com.norbero.callmefive.databinding.ActivityAppSettingsBindingImpl;
import com.norbero.callmefive.databinding.ActivityAutoInsertCameraBindingImpl;
import com.norbero.callmefive.databinding.ActivityAutoInsertCameraBindingLandImpl;
import com.norbero.callmefive.databinding.ActivityCallForwardingActivationFlowBindingImpl;
import com.norbero.callmefive.databinding.ActivityDeviceConfigurationBindingImpl;
import com.norbero.callmefive.databinding.ActivityForgotPasswordBindingImpl;
import com.norbero.callmefive.databinding.ActivityHomePageBindingImpl;
import com.norbero.callmefive.databinding.ActivityIncomingVideoCallBindingImpl;
import com.norbero.callmefive.databinding.ActivityIncomingVideoCallBindingLandImpl;
import com.norbero.callmefive.databinding.ActivityInfoBindingImpl;
import com.norbero.callmefive.databinding.ActivityLoginBindingImpl;
import com.norbero.callmefive.databinding.ActivityMyPlacesBindingImpl;
import com.norbero.callmefive.databinding.ActivityNewsBindingImpl;
import com.norbero.callmefive.databinding.ActivityOnBoardingBindingImpl;
import com.norbero.callmefive.databinding.ActivityQrlocatorBindingImpl;
import com.norbero.callmefive.databinding.ActivityQrlocatorTutorialBindingImpl;
import com.norbero.callmefive.databinding.ActivitySignupBindingImpl;
import com.norbero.callmefive.databinding.ActivityTermsPrivacyBindingImpl;
import com.norbero.callmefive.databinding.ActivityTermsPrivacyFromProfileBindingImpl;
import com.norbero.callmefive.databinding.ActivityUserProfileBindingImpl;
import com.norbero.callmefive.databinding.ActivityUsersBindingImpl;
import com.norbero.callmefive.databinding.ActivityWizardBindingImpl;
import com.norbero.callmefive.databinding.FragmentAddPlaceMainBindingImpl;
import com.norbero.callmefive.databinding.FragmentAddPlaceQrBindingImpl;
import com.norbero.callmefive.databinding.FragmentAppSettingsAdvancedBindingImpl;
import com.norbero.callmefive.databinding.FragmentAppSettingsMainBindingImpl;
import com.norbero.callmefive.databinding.FragmentBuyingLicenseManagerBindingImpl;
import com.norbero.callmefive.databinding.FragmentCallForwardingConfirmNumberBindingImpl;
import com.norbero.callmefive.databinding.FragmentCallForwardingVerifyNumberBindingImpl;
import com.norbero.callmefive.databinding.FragmentCameraBindingImpl;
import com.norbero.callmefive.databinding.FragmentConfigDeviceQrBindingImpl;
import com.norbero.callmefive.databinding.FragmentConfigurationCallForwardingManagerBindingImpl;
import com.norbero.callmefive.databinding.FragmentConfigurationLicenseManagerBindingImpl;
import com.norbero.callmefive.databinding.FragmentConfigurationMainSettingsBindingImpl;
import com.norbero.callmefive.databinding.FragmentConfigurationMainTabsBindingImpl;
import com.norbero.callmefive.databinding.FragmentConfigurationOtherServicesBindingImpl;
import com.norbero.callmefive.databinding.FragmentConnectionToTheDevicesWifiNetworkBindingImpl;
import com.norbero.callmefive.databinding.FragmentContactBindingImpl;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationConnectivityBindingImpl;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationFinalizeTutorialBindingImpl;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationIpaddressingBindingImpl;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationSelectorBindingImpl;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationVideoQualityBindingImpl;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationWifiIntervalBindingImpl;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationWifiSetupBindingImpl;
import com.norbero.callmefive.databinding.FragmentFirstConfigurationSetInstallationNameBindingImpl;
import com.norbero.callmefive.databinding.FragmentHistoryBindingImpl;
import com.norbero.callmefive.databinding.FragmentHomePageBindingImpl;
import com.norbero.callmefive.databinding.FragmentInfoMainBindingImpl;
import com.norbero.callmefive.databinding.FragmentInfoSuggestionsBindingImpl;
import com.norbero.callmefive.databinding.FragmentLeaveOwnershipSelectionBindingImpl;
import com.norbero.callmefive.databinding.FragmentSignupStep1BindingImpl;
import com.norbero.callmefive.databinding.FragmentSignupStep2BindingImpl;
import com.norbero.callmefive.databinding.FragmentSignupStep3BindingImpl;
import com.norbero.callmefive.databinding.FragmentTermsPrivacyMainBindingImpl;
import com.norbero.callmefive.databinding.FragmentTransferOwnershipMainBindingImpl;
import com.norbero.callmefive.databinding.FragmentTransferOwnershipSelectionBindingImpl;
import com.norbero.callmefive.databinding.FragmentUserProfileMainBindingImpl;
import com.norbero.callmefive.databinding.FragmentUserProfileNewPasswordBindingImpl;
import com.norbero.callmefive.databinding.FragmentWizardStep1BindingImpl;
import com.norbero.callmefive.databinding.FragmentWizardStep2NoQrBindingImpl;
import com.norbero.callmefive.databinding.FragmentWizardStep3QrGuideBindingImpl;
import com.norbero.callmefive.databinding.FragmentWizardStep3QrNotWorkingBindingImpl;
import com.norbero.callmefive.databinding.FragmentWizardStep3QrRequestBindingImpl;
import com.norbero.callmefive.databinding.FragmentWizardStep4QrAlternativesBindingImpl;
import com.norbero.callmefive.databinding.NavBarBindingImpl;
import com.norbero.callmefive.databinding.NavViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance fields, so every instance behaves the same. All state lives in
 * static tables that are written only during class initialization, which the JVM runs once before
 * first use. Adding a layout means changing four places that must agree: a new LAYOUT_ constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and one tag entry
 * per layout variant in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, never 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as an unknown layout and returns null, so a layout given the
   * number 0 could never be reached. The values only need to be distinct, positive and equal to
   * the case labels in the switch. They follow the alphabetical order of the layout names:
   * activities take 1 to 23, fragments 24 to 66, and the nav layouts follow.
   */
  private static final int LAYOUT_ACTIVITYADDPLACE = 1;

  private static final int LAYOUT_ACTIVITYALARM = 2;

  private static final int LAYOUT_ACTIVITYALARMVIDEO = 3;

  private static final int LAYOUT_ACTIVITYAPPSETTINGS = 4;

  private static final int LAYOUT_ACTIVITYAUTOINSERTCAMERA = 5;

  private static final int LAYOUT_ACTIVITYCALLFORWARDINGACTIVATIONFLOW = 6;

  private static final int LAYOUT_ACTIVITYDEVICECONFIGURATION = 7;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYHOMEPAGE = 9;

  private static final int LAYOUT_ACTIVITYINCOMINGVIDEOCALL = 10;

  private static final int LAYOUT_ACTIVITYINFO = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYMYPLACES = 13;

  private static final int LAYOUT_ACTIVITYNEWS = 14;

  private static final int LAYOUT_ACTIVITYONBOARDING = 15;

  private static final int LAYOUT_ACTIVITYQRLOCATOR = 16;

  private static final int LAYOUT_ACTIVITYQRLOCATORTUTORIAL = 17;

  private static final int LAYOUT_ACTIVITYSIGNUP = 18;

  private static final int LAYOUT_ACTIVITYTERMSPRIVACY = 19;

  private static final int LAYOUT_ACTIVITYTERMSPRIVACYFROMPROFILE = 20;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 21;

  private static final int LAYOUT_ACTIVITYUSERS = 22;

  private static final int LAYOUT_ACTIVITYWIZARD = 23;

  private static final int LAYOUT_FRAGMENTADDPLACEMAIN = 24;

  private static final int LAYOUT_FRAGMENTADDPLACEQR = 25;

  private static final int LAYOUT_FRAGMENTAPPSETTINGSADVANCED = 26;

  private static final int LAYOUT_FRAGMENTAPPSETTINGSMAIN = 27;

  private static final int LAYOUT_FRAGMENTBUYINGLICENSEMANAGER = 28;

  private static final int LAYOUT_FRAGMENTCALLFORWARDINGCONFIRMNUMBER = 29;

  private static final int LAYOUT_FRAGMENTCALLFORWARDINGVERIFYNUMBER = 30;

  private static final int LAYOUT_FRAGMENTCAMERA = 31;

  private static final int LAYOUT_FRAGMENTCONFIGDEVICEQR = 32;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONCALLFORWARDINGMANAGER = 33;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONLICENSEMANAGER = 34;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONMAINSETTINGS = 35;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONMAINTABS = 36;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONOTHERSERVICES = 37;

  private static final int LAYOUT_FRAGMENTCONNECTIONTOTHEDEVICESWIFINETWORK = 38;

  private static final int LAYOUT_FRAGMENTCONTACT = 39;

  private static final int LAYOUT_FRAGMENTDEVICECONFIGURATIONCONNECTIVITY = 40;

  private static final int LAYOUT_FRAGMENTDEVICECONFIGURATIONFINALIZETUTORIAL = 41;

  private static final int LAYOUT_FRAGMENTDEVICECONFIGURATIONIPADDRESSING = 42;

  private static final int LAYOUT_FRAGMENTDEVICECONFIGURATIONSELECTOR = 43;

  private static final int LAYOUT_FRAGMENTDEVICECONFIGURATIONVIDEOQUALITY = 44;

  private static final int LAYOUT_FRAGMENTDEVICECONFIGURATIONWIFIINTERVAL = 45;

  private static final int LAYOUT_FRAGMENTDEVICECONFIGURATIONWIFISETUP = 46;

  private static final int LAYOUT_FRAGMENTFIRSTCONFIGURATIONSETINSTALLATIONNAME = 47;

  private static final int LAYOUT_FRAGMENTHISTORY = 48;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 49;

  private static final int LAYOUT_FRAGMENTINFOMAIN = 50;

  private static final int LAYOUT_FRAGMENTINFOSUGGESTIONS = 51;

  private static final int LAYOUT_FRAGMENTLEAVEOWNERSHIPSELECTION = 52;

  private static final int LAYOUT_FRAGMENTSIGNUPSTEP1 = 53;

  private static final int LAYOUT_FRAGMENTSIGNUPSTEP2 = 54;

  private static final int LAYOUT_FRAGMENTSIGNUPSTEP3 = 55;

  private static final int LAYOUT_FRAGMENTTERMSPRIVACYMAIN = 56;

  private static final int LAYOUT_FRAGMENTTRANSFEROWNERSHIPMAIN = 57;

  private static final int LAYOUT_FRAGMENTTRANSFEROWNERSHIPSELECTION = 58;

  private static final int LAYOUT_FRAGMENTUSERPROFILEMAIN = 59;

  private static final int LAYOUT_FRAGMENTUSERPROFILENEWPASSWORD = 60;

  private static final int LAYOUT_FRAGMENTWIZARDSTEP1 = 61;

  private static final int LAYOUT_FRAGMENTWIZARDSTEP2NOQR = 62;

  private static final int LAYOUT_FRAGMENTWIZARDSTEP3QRGUIDE = 63;

  private static final int LAYOUT_FRAGMENTWIZARDSTEP3QRNOTWORKING = 64;

  private static final int LAYOUT_FRAGMENTWIZARDSTEP3QRREQUEST = 65;

  private static final int LAYOUT_FRAGMENTWIZARDSTEP4QRALTERNATIVES = 66;

  /**
   * The two nav layouts end the numbering at 67 and 68. The highest constant therefore equals the
   * number of layouts, the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP below, and the
   * count of case blocks in getDataBinder.
   */
  private static final int LAYOUT_NAVBAR = 67;

  private static final int LAYOUT_NAVVIEW = 68;

  /**
   * Translates the large, scattered layout id values into the dense numbers above, so the switch
   * in getDataBinder can use the compact case labels declared in this class. A SparseIntArray
   * stores int keys and int values without boxing and finds a key by binary search over its sorted
   * key array. The capacity of 68 matches the entries put in the static block, so the array does
   * not grow while it is filled. Looking up an id that was never put returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Each supported layout gets exactly one entry, keyed by its layout id. A second put with the
    // same key would replace the earlier value rather than add one, so two layouts can never share
    // a key here. Example: a lookup with the id of activity_add_place yields 1,
    // LAYOUT_ACTIVITYADDPLACE, which selects the first case of the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_add_place, LAYOUT_ACTIVITYADDPLACE);
    // activity_alarm has a default and a landscape variant, yet it appears once because both
    // variants share one layout id. The variant is told apart later by the tag, not here. The same
    // holds for activity_alarm_video, activity_auto_insert_camera and
    // activity_incoming_video_call.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_alarm, LAYOUT_ACTIVITYALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_alarm_video, LAYOUT_ACTIVITYALARMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_app_settings, LAYOUT_ACTIVITYAPPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_auto_insert_camera, LAYOUT_ACTIVITYAUTOINSERTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_call_forwarding_activation_flow, LAYOUT_ACTIVITYCALLFORWARDINGACTIVATIONFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_device_configuration, LAYOUT_ACTIVITYDEVICECONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_home_page, LAYOUT_ACTIVITYHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_incoming_video_call, LAYOUT_ACTIVITYINCOMINGVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_my_places, LAYOUT_ACTIVITYMYPLACES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_qrlocator, LAYOUT_ACTIVITYQRLOCATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_qrlocator_tutorial, LAYOUT_ACTIVITYQRLOCATORTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_terms_privacy, LAYOUT_ACTIVITYTERMSPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_terms_privacy_from_profile, LAYOUT_ACTIVITYTERMSPRIVACYFROMPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_users, LAYOUT_ACTIVITYUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.activity_wizard, LAYOUT_ACTIVITYWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_add_place_main, LAYOUT_FRAGMENTADDPLACEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_add_place_qr, LAYOUT_FRAGMENTADDPLACEQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_app_settings_advanced, LAYOUT_FRAGMENTAPPSETTINGSADVANCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_app_settings_main, LAYOUT_FRAGMENTAPPSETTINGSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_buying_license_manager, LAYOUT_FRAGMENTBUYINGLICENSEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_call_forwarding_confirm_number, LAYOUT_FRAGMENTCALLFORWARDINGCONFIRMNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_call_forwarding_verify_number, LAYOUT_FRAGMENTCALLFORWARDINGVERIFYNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_config_device_qr, LAYOUT_FRAGMENTCONFIGDEVICEQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_configuration_call_forwarding_manager, LAYOUT_FRAGMENTCONFIGURATIONCALLFORWARDINGMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_configuration_license_manager, LAYOUT_FRAGMENTCONFIGURATIONLICENSEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_configuration_main_settings, LAYOUT_FRAGMENTCONFIGURATIONMAINSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_configuration_main_tabs, LAYOUT_FRAGMENTCONFIGURATIONMAINTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_configuration_other_services, LAYOUT_FRAGMENTCONFIGURATIONOTHERSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_connection_to_the_devices_wifi_network, LAYOUT_FRAGMENTCONNECTIONTOTHEDEVICESWIFINETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_device_configuration_connectivity, LAYOUT_FRAGMENTDEVICECONFIGURATIONCONNECTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_device_configuration_finalize_tutorial, LAYOUT_FRAGMENTDEVICECONFIGURATIONFINALIZETUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_device_configuration_ipaddressing, LAYOUT_FRAGMENTDEVICECONFIGURATIONIPADDRESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_device_configuration_selector, LAYOUT_FRAGMENTDEVICECONFIGURATIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_device_configuration_video_quality, LAYOUT_FRAGMENTDEVICECONFIGURATIONVIDEOQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_device_configuration_wifi_interval, LAYOUT_FRAGMENTDEVICECONFIGURATIONWIFIINTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_device_configuration_wifi_setup, LAYOUT_FRAGMENTDEVICECONFIGURATIONWIFISETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_first_configuration_set_installation_name, LAYOUT_FRAGMENTFIRSTCONFIGURATIONSETINSTALLATIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_home_page, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_info_main, LAYOUT_FRAGMENTINFOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_info_suggestions, LAYOUT_FRAGMENTINFOSUGGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_leave_ownership_selection, LAYOUT_FRAGMENTLEAVEOWNERSHIPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_signup_step1, LAYOUT_FRAGMENTSIGNUPSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_signup_step2, LAYOUT_FRAGMENTSIGNUPSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_signup_step3, LAYOUT_FRAGMENTSIGNUPSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_terms_privacy_main, LAYOUT_FRAGMENTTERMSPRIVACYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_transfer_ownership_main, LAYOUT_FRAGMENTTRANSFEROWNERSHIPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_transfer_ownership_selection, LAYOUT_FRAGMENTTRANSFEROWNERSHIPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_user_profile_main, LAYOUT_FRAGMENTUSERPROFILEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_user_profile_new_password, LAYOUT_FRAGMENTUSERPROFILENEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_wizard_step1, LAYOUT_FRAGMENTWIZARDSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_wizard_step2_no_qr, LAYOUT_FRAGMENTWIZARDSTEP2NOQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_wizard_step3_qr_guide, LAYOUT_FRAGMENTWIZARDSTEP3QRGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_wizard_step3_qr_not_working, LAYOUT_FRAGMENTWIZARDSTEP3QRNOTWORKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_wizard_step3_qr_request, LAYOUT_FRAGMENTWIZARDSTEP3QRREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.fragment_wizard_step4_qr_alternatives, LAYOUT_FRAGMENTWIZARDSTEP4QRALTERNATIVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.nav_bar, LAYOUT_NAVBAR);
    // After this last entry the table holds 68 distinct keys. Each maps to a value from 1 to 68,
    // with none repeated, so every positive lookup result has a matching case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbero.callmefive.R.layout.nav_view, LAYOUT_NAVVIEW);
  }

  /**
   * Builds the binding for a single inflated root view. The call succeeds only when the layout id
   * is in INTERNAL_LAYOUT_ID_LOOKUP and the view's tag equals one of the tag strings for that
   * layout. A known id with a missing tag raises RuntimeException, a known id with any other tag
   * raises IllegalArgumentException, and an unknown id returns null. The component argument is not
   * inspected here; it is passed unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for unknown ids, so this single lookup both tests membership
    // and supplies the case label. For example, the id of nav_view yields 68, while an id
    // belonging to no listed layout yields 0 and skips straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every id present maps to 1 through 68, so this test alone separates known layouts from
    // unknown ones.
    if(localizedLayoutId > 0) {
      // Only the tag of the root view passed in is read; the view is not otherwise examined here.
      // Because the tag is read after the id lookup, an untagged view with an unknown id still
      // returns null instead of throwing.
      final Object tag = view.getTag();
      // A missing tag fails for every known layout before any case runs, with a RuntimeException
      // whose message does not name the layout. A tag that is present but matches nothing gets the
      // per-layout IllegalArgumentException below instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 68 local numbers has a case here, and each case either returns a new binding
      // or throws. No case falls through to the next, and the closing return null is reached only
      // for ids absent from the table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDPLACE: {
          // The string literal sits on the left of equals, and String.equals returns false for any
          // argument that is not a String with the same characters. A tag of another type, a
          // string differing only in letter case, or one missing the _0 suffix, such as
          // layout/activity_add_place, is therefore rejected by the throw that follows.
          if ("layout/activity_add_place_0".equals(tag)) {
            return new ActivityAddPlaceBindingImpl(component, view);
          }
          // The message appends the received tag through string concatenation, which calls the
          // tag's toString, so the actual value appears in the exception text.
          throw new IllegalArgumentException("The tag for activity_add_place is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARM: {
          // activity_alarm accepts two tags, each tied to its own binding class. The tag with the
          // layout-land prefix, the platform's landscape resource qualifier, builds
          // ActivityAlarmBindingLandImpl; the plain layout tag builds ActivityAlarmBindingImpl.
          // The two strings differ, so at most one test can succeed and their order does not
          // change the result. A tag from another layout, such as layout/activity_alarm_video_0,
          // matches neither and throws.
          if ("layout-land/activity_alarm_0".equals(tag)) {
            return new ActivityAlarmBindingLandImpl(component, view);
          }
          // This is the fallback test for the plain tag. If it also fails, the throw reports the
          // received tag, so a tag with the right layout name but another folder prefix, such as
          // layout-port/activity_alarm_0, is rejected.
          if ("layout/activity_alarm_0".equals(tag)) {
            return new ActivityAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMVIDEO: {
          // Here the plain tag is tested before the layout-land tag, the reverse of the
          // activity_alarm case. Since the strings are distinct, the order has no effect on which
          // class is built.
          if ("layout/activity_alarm_video_0".equals(tag)) {
            return new ActivityAlarmVideoBindingImpl(component, view);
          }
          if ("layout-land/activity_alarm_video_0".equals(tag)) {
            return new ActivityAlarmVideoBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPSETTINGS: {
          if ("layout/activity_app_settings_0".equals(tag)) {
            return new ActivityAppSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOINSERTCAMERA: {
          // For activity_auto_insert_camera, the layout-land tag selects
          // ActivityAutoInsertCameraBindingLandImpl and the plain tag the default class, following
          // the same two-test pattern as activity_alarm.
          if ("layout-land/activity_auto_insert_camera_0".equals(tag)) {
            return new ActivityAutoInsertCameraBindingLandImpl(component, view);
          }
          if ("layout/activity_auto_insert_camera_0".equals(tag)) {
            return new ActivityAutoInsertCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_insert_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLFORWARDINGACTIVATIONFLOW: {
          if ("layout/activity_call_forwarding_activation_flow_0".equals(tag)) {
            return new ActivityCallForwardingActivationFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_forwarding_activation_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECONFIGURATION: {
          if ("layout/activity_device_configuration_0".equals(tag)) {
            return new ActivityDeviceConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEPAGE: {
          if ("layout/activity_home_page_0".equals(tag)) {
            return new ActivityHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMINGVIDEOCALL: {
          // activity_incoming_video_call is the fourth and last layout with two tags. Every later
          // case accepts exactly one tag.
          if ("layout-land/activity_incoming_video_call_0".equals(tag)) {
            return new ActivityIncomingVideoCallBindingLandImpl(component, view);
          }
          if ("layout/activity_incoming_video_call_0".equals(tag)) {
            return new ActivityIncomingVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_incoming_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFO: {
          if ("layout/activity_info_0".equals(tag)) {
            return new ActivityInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPLACES: {
          if ("layout/activity_my_places_0".equals(tag)) {
            return new ActivityMyPlacesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_places is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_on_boarding_0".equals(tag)) {
            return new ActivityOnBoardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRLOCATOR: {
          if ("layout/activity_qrlocator_0".equals(tag)) {
            return new ActivityQrlocatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrlocator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRLOCATORTUTORIAL: {
          if ("layout/activity_qrlocator_tutorial_0".equals(tag)) {
            return new ActivityQrlocatorTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrlocator_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSPRIVACY: {
          if ("layout/activity_terms_privacy_0".equals(tag)) {
            return new ActivityTermsPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSPRIVACYFROMPROFILE: {
          if ("layout/activity_terms_privacy_from_profile_0".equals(tag)) {
            return new ActivityTermsPrivacyFromProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_privacy_from_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if ("layout/activity_user_profile_0".equals(tag)) {
            return new ActivityUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERS: {
          if ("layout/activity_users_0".equals(tag)) {
            return new ActivityUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_users is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIZARD: {
          if ("layout/activity_wizard_0".equals(tag)) {
            return new ActivityWizardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wizard is invalid. Received: " + tag);
        }
        // Fragment layouts start here, and each has only the plain layout tag. A layout-land tag
        // for any of them, such as layout-land/fragment_add_place_main_0, reaches the throw even
        // though the id itself is known.
        case  LAYOUT_FRAGMENTADDPLACEMAIN: {
          if ("layout/fragment_add_place_main_0".equals(tag)) {
            return new FragmentAddPlaceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_place_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPLACEQR: {
          if ("layout/fragment_add_place_qr_0".equals(tag)) {
            return new FragmentAddPlaceQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_place_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSETTINGSADVANCED: {
          if ("layout/fragment_app_settings_advanced_0".equals(tag)) {
            return new FragmentAppSettingsAdvancedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_settings_advanced is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSETTINGSMAIN: {
          if ("layout/fragment_app_settings_main_0".equals(tag)) {
            return new FragmentAppSettingsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_settings_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYINGLICENSEMANAGER: {
          if ("layout/fragment_buying_license_manager_0".equals(tag)) {
            return new FragmentBuyingLicenseManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buying_license_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLFORWARDINGCONFIRMNUMBER: {
          if ("layout/fragment_call_forwarding_confirm_number_0".equals(tag)) {
            return new FragmentCallForwardingConfirmNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_forwarding_confirm_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLFORWARDINGVERIFYNUMBER: {
          if ("layout/fragment_call_forwarding_verify_number_0".equals(tag)) {
            return new FragmentCallForwardingVerifyNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_forwarding_verify_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERA: {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGDEVICEQR: {
          if ("layout/fragment_config_device_qr_0".equals(tag)) {
            return new FragmentConfigDeviceQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_config_device_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONCALLFORWARDINGMANAGER: {
          if ("layout/fragment_configuration_call_forwarding_manager_0".equals(tag)) {
            return new FragmentConfigurationCallForwardingManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_call_forwarding_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONLICENSEMANAGER: {
          if ("layout/fragment_configuration_license_manager_0".equals(tag)) {
            return new FragmentConfigurationLicenseManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_license_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONMAINSETTINGS: {
          if ("layout/fragment_configuration_main_settings_0".equals(tag)) {
            return new FragmentConfigurationMainSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_main_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONMAINTABS: {
          if ("layout/fragment_configuration_main_tabs_0".equals(tag)) {
            return new FragmentConfigurationMainTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_main_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONOTHERSERVICES: {
          if ("layout/fragment_configuration_other_services_0".equals(tag)) {
            return new FragmentConfigurationOtherServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_other_services is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTIONTOTHEDEVICESWIFINETWORK: {
          if ("layout/fragment_connection_to_the_devices_wifi_network_0".equals(tag)) {
            return new FragmentConnectionToTheDevicesWifiNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connection_to_the_devices_wifi_network is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECONFIGURATIONCONNECTIVITY: {
          if ("layout/fragment_device_configuration_connectivity_0".equals(tag)) {
            return new FragmentDeviceConfigurationConnectivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_configuration_connectivity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECONFIGURATIONFINALIZETUTORIAL: {
          if ("layout/fragment_device_configuration_finalize_tutorial_0".equals(tag)) {
            return new FragmentDeviceConfigurationFinalizeTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_configuration_finalize_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECONFIGURATIONIPADDRESSING: {
          if ("layout/fragment_device_configuration_ipaddressing_0".equals(tag)) {
            return new FragmentDeviceConfigurationIpaddressingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_configuration_ipaddressing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECONFIGURATIONSELECTOR: {
          if ("layout/fragment_device_configuration_selector_0".equals(tag)) {
            return new FragmentDeviceConfigurationSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_configuration_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECONFIGURATIONVIDEOQUALITY: {
          if ("layout/fragment_device_configuration_video_quality_0".equals(tag)) {
            return new FragmentDeviceConfigurationVideoQualityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_configuration_video_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECONFIGURATIONWIFIINTERVAL: {
          if ("layout/fragment_device_configuration_wifi_interval_0".equals(tag)) {
            return new FragmentDeviceConfigurationWifiIntervalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_configuration_wifi_interval is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECONFIGURATIONWIFISETUP: {
          if ("layout/fragment_device_configuration_wifi_setup_0".equals(tag)) {
            return new FragmentDeviceConfigurationWifiSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_configuration_wifi_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTCONFIGURATIONSETINSTALLATIONNAME: {
          if ("layout/fragment_first_configuration_set_installation_name_0".equals(tag)) {
            return new FragmentFirstConfigurationSetInstallationNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_configuration_set_installation_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if ("layout/fragment_home_page_0".equals(tag)) {
            return new FragmentHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOMAIN: {
          if ("layout/fragment_info_main_0".equals(tag)) {
            return new FragmentInfoMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOSUGGESTIONS: {
          if ("layout/fragment_info_suggestions_0".equals(tag)) {
            return new FragmentInfoSuggestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_suggestions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEAVEOWNERSHIPSELECTION: {
          if ("layout/fragment_leave_ownership_selection_0".equals(tag)) {
            return new FragmentLeaveOwnershipSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leave_ownership_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSTEP1: {
          if ("layout/fragment_signup_step1_0".equals(tag)) {
            return new FragmentSignupStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSTEP2: {
          if ("layout/fragment_signup_step2_0".equals(tag)) {
            return new FragmentSignupStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSTEP3: {
          if ("layout/fragment_signup_step3_0".equals(tag)) {
            return new FragmentSignupStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSPRIVACYMAIN: {
          if ("layout/fragment_terms_privacy_main_0".equals(tag)) {
            return new FragmentTermsPrivacyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_privacy_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFEROWNERSHIPMAIN: {
          if ("layout/fragment_transfer_ownership_main_0".equals(tag)) {
            return new FragmentTransferOwnershipMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_ownership_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFEROWNERSHIPSELECTION: {
          if ("layout/fragment_transfer_ownership_selection_0".equals(tag)) {
            return new FragmentTransferOwnershipSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_ownership_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILEMAIN: {
          if ("layout/fragment_user_profile_main_0".equals(tag)) {
            return new FragmentUserProfileMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILENEWPASSWORD: {
          if ("layout/fragment_user_profile_new_password_0".equals(tag)) {
            return new FragmentUserProfileNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIZARDSTEP1: {
          if ("layout/fragment_wizard_step1_0".equals(tag)) {
            return new FragmentWizardStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wizard_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIZARDSTEP2NOQR: {
          if ("layout/fragment_wizard_step2_no_qr_0".equals(tag)) {
            return new FragmentWizardStep2NoQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wizard_step2_no_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIZARDSTEP3QRGUIDE: {
          if ("layout/fragment_wizard_step3_qr_guide_0".equals(tag)) {
            return new FragmentWizardStep3QrGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wizard_step3_qr_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIZARDSTEP3QRNOTWORKING: {
          if ("layout/fragment_wizard_step3_qr_not_working_0".equals(tag)) {
            return new FragmentWizardStep3QrNotWorkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wizard_step3_qr_not_working is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIZARDSTEP3QRREQUEST: {
          if ("layout/fragment_wizard_step3_qr_request_0".equals(tag)) {
            return new FragmentWizardStep3QrRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wizard_step3_qr_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIZARDSTEP4QRALTERNATIVES: {
          if ("layout/fragment_wizard_step4_qr_alternatives_0".equals(tag)) {
            return new FragmentWizardStep4QrAlternativesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wizard_step4_qr_alternatives is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVBAR: {
          if ("layout/nav_bar_0".equals(tag)) {
            return new NavBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVVIEW: {
          if ("layout/nav_view_0".equals(tag)) {
            return new NavViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_view is invalid. Received: " + tag);
        }
      }
    }
    // This return is reached only when the lookup gave 0, since every known number returns or
    // throws inside the switch. Null tells the caller that this mapper has no binding for the id,
    // and no tag is read in that case.
    return null;
  }

  /**
   * This overload takes several root views. It returns null for a null or empty array, then
   * repeats the id lookup and the tag check on the first view as the single-view method does. Its
   * switch lists no layouts, so it never builds a binding. The only outcomes are null or, for a
   * known id whose first view has no tag, a RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check runs before views[0] is read, so an empty array cannot cause an index
    // error. A null array is also answered with null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This is the same membership test as in the single-view method: a lookup result of 0 skips
    // the tag read and goes straight to the return.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array are not consulted.
      // getTag is called on views[0] directly, so that element has to be non-null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. Once a known id passes the tag check, control leaves the switch
      // at once and reaches the return below, so a tagged first view of any of the 68 layouts
      // yields null.
      switch(localizedLayoutId) {
      }
    }
    // Every call that gets past the early return ends here: unknown ids, and known ids whose first
    // view carries a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout id, the opposite direction of the tag test in
   * getDataBinder. Both variants of a layout map to the same id. Unknown or null tags give 0, the
   * same absence marker SparseIntArray uses, so callers can test the result against 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so the null case never triggers
    // that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers initialization of InnerLayoutIdLookup, which fills its map
    // once. For example, both layout-land/activity_alarm_0 and layout/activity_alarm_0 return the
    // id of activity_alarm, while layout/activity_alarm_1 gets null from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because converting a null Integer to int would
    // throw NullPointerException. A tag missing from the map therefore gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric id into the name stored for it in InnerBrLookup, or null when none is stored.
   * Ids 0 to 18 are held: 0 gives _all and 18 gives viewModel, while 19 or any negative number
   * gives null, which is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, holding one new instance of the base-adapters mapper from
   * the AndroidX data binding library. That is the only other mapper this class names. Each caller
   * gets its own ArrayList, so changing it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps numeric ids to names and is used only by convertBrIdToString. As a nested static class it
   * is initialized on the first access to sKeys, not when the outer class loads, so the names are
   * built only if that method runs. The SparseArray keeps its keys sorted and finds them by binary
   * search.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Ids run from 0 to 18 with no gaps, and the names are listed in ascending character order:
      // uppercase letters sort before the underscore, and the underscore before lowercase letters.
      // For example, userPassword at 15 precedes user_profile_view_model at 16 because P sorts
      // before the underscore, and _all comes first at 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "app_settings_main_view_model");
      sKeys.put(2, "auto_insert_view_model");
      sKeys.put(3, "contacts_fragment_view_model");
      sKeys.put(4, "device_configuration_view_model");
      sKeys.put(5, "email");
      sKeys.put(6, "home_page_view_model");
      sKeys.put(7, "incoming_video_call_view_model");
      sKeys.put(8, "infoSuggestionViewModel");
      sKeys.put(9, "isEmailValid");
      sKeys.put(10, "isFieldsNotEmpty");
      sKeys.put(11, "mainViewModel");
      sKeys.put(12, "signupPressed");
      sKeys.put(13, "testres");
      sKeys.put(14, "userEmail");
      sKeys.put(15, "userPassword");
      sKeys.put(16, "user_profile_view_model");
      sKeys.put(17, "users_view_model");
      // The highest id is 18, so the table holds 19 entries, matching the capacity given to the
      // SparseArray.
      sKeys.put(18, "viewModel");
    }
  }

  /**
   * Maps tag strings to layout ids and is used only by getLayoutId; like InnerBrLookup, it is
   * initialized on the first access to sKeys. It holds 72 entries: one per layout, plus a second,
   * layout-land tag for each of the four layouts with a landscape binding. Given a capacity of 72,
   * HashMap rounds its table up to 128 buckets with a resize threshold of 96 at the default load
   * factor, so filling it causes no resize.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings and values are layout ids. INTERNAL_LAYOUT_ID_LOOKUP, by contrast,
     * maps layout ids to local numbers, so neither table can stand in for the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Keys are the exact tag strings tested in getDataBinder, including the _0 suffix. The two
      // methods agree only while these strings stay identical to the literals in the switch. A key
      // changed here but not there would let getLayoutId accept a tag that getDataBinder rejects.
      sKeys.put("layout/activity_add_place_0", com.norbero.callmefive.R.layout.activity_add_place);
      // Two keys, the layout-land tag and the plain tag, map to the same activity_alarm id. Keys
      // are unique but values repeat, so an id cannot be mapped back to a single tag.
      sKeys.put("layout-land/activity_alarm_0", com.norbero.callmefive.R.layout.activity_alarm);
      sKeys.put("layout/activity_alarm_0", com.norbero.callmefive.R.layout.activity_alarm);
      sKeys.put("layout/activity_alarm_video_0", com.norbero.callmefive.R.layout.activity_alarm_video);
      sKeys.put("layout-land/activity_alarm_video_0", com.norbero.callmefive.R.layout.activity_alarm_video);
      sKeys.put("layout/activity_app_settings_0", com.norbero.callmefive.R.layout.activity_app_settings);
      sKeys.put("layout-land/activity_auto_insert_camera_0", com.norbero.callmefive.R.layout.activity_auto_insert_camera);
      sKeys.put("layout/activity_auto_insert_camera_0", com.norbero.callmefive.R.layout.activity_auto_insert_camera);
      sKeys.put("layout/activity_call_forwarding_activation_flow_0", com.norbero.callmefive.R.layout.activity_call_forwarding_activation_flow);
      sKeys.put("layout/activity_device_configuration_0", com.norbero.callmefive.R.layout.activity_device_configuration);
      sKeys.put("layout/activity_forgot_password_0", com.norbero.callmefive.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_home_page_0", com.norbero.callmefive.R.layout.activity_home_page);
      sKeys.put("layout-land/activity_incoming_video_call_0", com.norbero.callmefive.R.layout.activity_incoming_video_call);
      sKeys.put("layout/activity_incoming_video_call_0", com.norbero.callmefive.R.layout.activity_incoming_video_call);
      sKeys.put("layout/activity_info_0", com.norbero.callmefive.R.layout.activity_info);
      sKeys.put("layout/activity_login_0", com.norbero.callmefive.R.layout.activity_login);
      sKeys.put("layout/activity_my_places_0", com.norbero.callmefive.R.layout.activity_my_places);
      sKeys.put("layout/activity_news_0", com.norbero.callmefive.R.layout.activity_news);
      sKeys.put("layout/activity_on_boarding_0", com.norbero.callmefive.R.layout.activity_on_boarding);
      sKeys.put("layout/activity_qrlocator_0", com.norbero.callmefive.R.layout.activity_qrlocator);
      sKeys.put("layout/activity_qrlocator_tutorial_0", com.norbero.callmefive.R.layout.activity_qrlocator_tutorial);
      sKeys.put("layout/activity_signup_0", com.norbero.callmefive.R.layout.activity_signup);
      sKeys.put("layout/activity_terms_privacy_0", com.norbero.callmefive.R.layout.activity_terms_privacy);
      sKeys.put("layout/activity_terms_privacy_from_profile_0", com.norbero.callmefive.R.layout.activity_terms_privacy_from_profile);
      sKeys.put("layout/activity_user_profile_0", com.norbero.callmefive.R.layout.activity_user_profile);
      sKeys.put("layout/activity_users_0", com.norbero.callmefive.R.layout.activity_users);
      sKeys.put("layout/activity_wizard_0", com.norbero.callmefive.R.layout.activity_wizard);
      sKeys.put("layout/fragment_add_place_main_0", com.norbero.callmefive.R.layout.fragment_add_place_main);
      sKeys.put("layout/fragment_add_place_qr_0", com.norbero.callmefive.R.layout.fragment_add_place_qr);
      sKeys.put("layout/fragment_app_settings_advanced_0", com.norbero.callmefive.R.layout.fragment_app_settings_advanced);
      sKeys.put("layout/fragment_app_settings_main_0", com.norbero.callmefive.R.layout.fragment_app_settings_main);
      sKeys.put("layout/fragment_buying_license_manager_0", com.norbero.callmefive.R.layout.fragment_buying_license_manager);
      sKeys.put("layout/fragment_call_forwarding_confirm_number_0", com.norbero.callmefive.R.layout.fragment_call_forwarding_confirm_number);
      sKeys.put("layout/fragment_call_forwarding_verify_number_0", com.norbero.callmefive.R.layout.fragment_call_forwarding_verify_number);
      sKeys.put("layout/fragment_camera_0", com.norbero.callmefive.R.layout.fragment_camera);
      sKeys.put("layout/fragment_config_device_qr_0", com.norbero.callmefive.R.layout.fragment_config_device_qr);
      sKeys.put("layout/fragment_configuration_call_forwarding_manager_0", com.norbero.callmefive.R.layout.fragment_configuration_call_forwarding_manager);
      sKeys.put("layout/fragment_configuration_license_manager_0", com.norbero.callmefive.R.layout.fragment_configuration_license_manager);
      sKeys.put("layout/fragment_configuration_main_settings_0", com.norbero.callmefive.R.layout.fragment_configuration_main_settings);
      sKeys.put("layout/fragment_configuration_main_tabs_0", com.norbero.callmefive.R.layout.fragment_configuration_main_tabs);
      sKeys.put("layout/fragment_configuration_other_services_0", com.norbero.callmefive.R.layout.fragment_configuration_other_services);
      sKeys.put("layout/fragment_connection_to_the_devices_wifi_network_0", com.norbero.callmefive.R.layout.fragment_connection_to_the_devices_wifi_network);
      sKeys.put("layout/fragment_contact_0", com.norbero.callmefive.R.layout.fragment_contact);
      sKeys.put("layout/fragment_device_configuration_connectivity_0", com.norbero.callmefive.R.layout.fragment_device_configuration_connectivity);
      sKeys.put("layout/fragment_device_configuration_finalize_tutorial_0", com.norbero.callmefive.R.layout.fragment_device_configuration_finalize_tutorial);
      sKeys.put("layout/fragment_device_configuration_ipaddressing_0", com.norbero.callmefive.R.layout.fragment_device_configuration_ipaddressing);
      sKeys.put("layout/fragment_device_configuration_selector_0", com.norbero.callmefive.R.layout.fragment_device_configuration_selector);
      sKeys.put("layout/fragment_device_configuration_video_quality_0", com.norbero.callmefive.R.layout.fragment_device_configuration_video_quality);
      sKeys.put("layout/fragment_device_configuration_wifi_interval_0", com.norbero.callmefive.R.layout.fragment_device_configuration_wifi_interval);
      sKeys.put("layout/fragment_device_configuration_wifi_setup_0", com.norbero.callmefive.R.layout.fragment_device_configuration_wifi_setup);
      sKeys.put("layout/fragment_first_configuration_set_installation_name_0", com.norbero.callmefive.R.layout.fragment_first_configuration_set_installation_name);
      sKeys.put("layout/fragment_history_0", com.norbero.callmefive.R.layout.fragment_history);
      sKeys.put("layout/fragment_home_page_0", com.norbero.callmefive.R.layout.fragment_home_page);
      sKeys.put("layout/fragment_info_main_0", com.norbero.callmefive.R.layout.fragment_info_main);
      sKeys.put("layout/fragment_info_suggestions_0", com.norbero.callmefive.R.layout.fragment_info_suggestions);
      sKeys.put("layout/fragment_leave_ownership_selection_0", com.norbero.callmefive.R.layout.fragment_leave_ownership_selection);
      sKeys.put("layout/fragment_signup_step1_0", com.norbero.callmefive.R.layout.fragment_signup_step1);
      sKeys.put("layout/fragment_signup_step2_0", com.norbero.callmefive.R.layout.fragment_signup_step2);
      sKeys.put("layout/fragment_signup_step3_0", com.norbero.callmefive.R.layout.fragment_signup_step3);
      sKeys.put("layout/fragment_terms_privacy_main_0", com.norbero.callmefive.R.layout.fragment_terms_privacy_main);
      sKeys.put("layout/fragment_transfer_ownership_main_0", com.norbero.callmefive.R.layout.fragment_transfer_ownership_main);
      sKeys.put("layout/fragment_transfer_ownership_selection_0", com.norbero.callmefive.R.layout.fragment_transfer_ownership_selection);
      sKeys.put("layout/fragment_user_profile_main_0", com.norbero.callmefive.R.layout.fragment_user_profile_main);
      sKeys.put("layout/fragment_user_profile_new_password_0", com.norbero.callmefive.R.layout.fragment_user_profile_new_password);
      sKeys.put("layout/fragment_wizard_step1_0", com.norbero.callmefive.R.layout.fragment_wizard_step1);
      sKeys.put("layout/fragment_wizard_step2_no_qr_0", com.norbero.callmefive.R.layout.fragment_wizard_step2_no_qr);
      sKeys.put("layout/fragment_wizard_step3_qr_guide_0", com.norbero.callmefive.R.layout.fragment_wizard_step3_qr_guide);
      sKeys.put("layout/fragment_wizard_step3_qr_not_working_0", com.norbero.callmefive.R.layout.fragment_wizard_step3_qr_not_working);
      sKeys.put("layout/fragment_wizard_step3_qr_request_0", com.norbero.callmefive.R.layout.fragment_wizard_step3_qr_request);
      sKeys.put("layout/fragment_wizard_step4_qr_alternatives_0", com.norbero.callmefive.R.layout.fragment_wizard_step4_qr_alternatives);
      sKeys.put("layout/nav_bar_0", com.norbero.callmefive.R.layout.nav_bar);
      // With all 72 puts done, each known tag resolves to one of the 68 distinct layout ids held
      // in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/nav_view_0", com.norbero.callmefive.R.layout.nav_view);
    }
  }
}
