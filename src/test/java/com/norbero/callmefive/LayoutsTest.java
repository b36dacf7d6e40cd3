/*
 * Checks that every screen the code inflates can open. Each data-binding layout known to the
 * generated mapper is inflated through DataBindingUtil, has every variable set, and is bound, and
 * it must produce the expected binding class. Landscape variants must produce their land bindings.
 * Three navigation graphs are inflated and their destinations checked. A list of plain layouts
 * must inflate into a parent. A fresh OnBoardingActivity serves as the host, except where SCREENS
 * names another activity.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;

import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.activities.OnBoardingActivity;
import com.norbero.callmefive.interfaces.IGDPRProvider;
import com.norbero.callmefive.viewmodels.SignupViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

/**
 * Every screen the code inflates can open: the data-binding layouts through DataBindingUtil and
 * the checked-in mapper, the three navigation graphs, and the layouts the code inflates itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Layouts with a layout-land variant, which the mapper binds with a *BindingLandImpl. */
    private static final String[] LAND_LAYOUTS = {
            "activity_alarm", "activity_alarm_video", "activity_auto_insert_camera", "activity_incoming_video_call"};

    /** Layouts inflated by LayoutInflater in adapters, custom views, popups and pagers. */
    private static final String[] PLAIN_LAYOUTS = {
            "clickable_box", "input_text", "radio_button_right", "layout_tab_bar", "entrance_item", "entrance_item_mono",
            "bottom_sheet_input_text", "bottom_sheet_two_button_and_checbox", "error_with_button_layout",
            "bottom_sheet_sample_list", "bottom_sheet_image", "generic_error_layout", "qr_locator_pager_item_0",
            "on_boarding_pager_item_0", "on_boarding_pager_item_1", "on_boarding_pager_item_2", "on_boarding_pager_item_3",
            "license_item", "license_buy_item", "add_user_item", "add_user_item_disabled", "user_item", "user_item_horizontal",
            "contact_item", "history_item", "device_system_item", "device_item", "country_item", "wifi_item",
            "wifi_secure_protocol_item", "place_item", "added_place_item", "lights_item", "news_item", "privacy_item",
            "camera_item", "qrlocator_device_item", "button_item"};

    /**
     * Layouts that host app fragments which need their own screen as the activity: the tab host's
     * NavHostFragment starts the place settings, which work inside the device configuration.
     */
    private static final Map<String, Class<? extends FragmentActivity>> SCREENS =
            Collections.singletonMap("fragment_configuration_main_tabs", DeviceConfigurationActivity.class);

    /**
     * The default activity whose inflater, resources and lifecycle the bindings use, built anew
     * before each test.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingAndBinds() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            // The mapper knows a layout by the tag "layout/<name>_0", for example
            // "layout/activity_alarm_0". A result of 0 means the layout has no binding, so it is
            // skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") == 0) {
                continue;
            }
            // Layouts named in SCREENS get their own freshly built activity instead of the shared
            // host.
            FragmentActivity screen = SCREENS.containsKey(layout.getName())
                    ? Robolectric.buildActivity(SCREENS.get(layout.getName())).setup().get() : host;
            // Under the default portrait qualifiers even the land layouts bind with the plain
            // impl, so "activity_incoming_video_call" must give
            // ActivityIncomingVideoCallBindingImpl.
            assertEquals(layout.getName(), camel(layout.getName()) + "BindingImpl",
                    inflateAndBind(screen, layout.getInt(null)).getClass().getSimpleName());
            count++;
        }
        // The count is fixed, so adding or removing a data-binding layout requires updating 68.
        assertEquals(68, count);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeLayoutsBindWithTheirLandBindings() throws Exception {
        for (String name : LAND_LAYOUTS) {
            int id = R.layout.class.getField(name).getInt(null);
            // With the land qualifier the mapper must choose the land impl, for example
            // ActivityAlarmBindingLandImpl.
            assertEquals(name, camel(name) + "BindingLandImpl", inflateAndBind(host, id).getClass().getSimpleName());
        }
    }

    @Test
    public void navigationGraphsHaveTheirDestinations() throws Exception {
        NavController navController = new NavController(host);
        // The fragment navigator is registered by hand so that fragment destinations can be
        // inflated from the graph.
        navController.getNavigatorProvider().addNavigator(
                new FragmentNavigator(host, host.getSupportFragmentManager(), android.R.id.content));
        // Each row holds the graph resource followed by destination ids, and the first id listed
        // must be the start destination.
        int[][] graphs = {
                {R.navigation.configuration_main, R.id.fragment_tabs, R.id.configurationLicenseManagerFragment,
                        R.id.purchaseLicenseFragment, R.id.configurationCallForwardingManagerFragment,
                        R.id.deviceConfigurationSetInstallationNameFragment, R.id.configDeviceQrFragment,
                        R.id.transferOwnershipMainFragment, R.id.transferOwnershipSelectionFragment,
                        R.id.leaveOwnershipSelectionFragment, R.id.nav_graph_device_configuration},
                {R.navigation.device_configuration, R.id.connectionToTheDevicesWifiNetworkFragment,
                        R.id.deviceConfigurationFragment_Selector, R.id.deviceConfigurationFragment_Connectivity,
                        R.id.deviceConfigurationFragment_IPAddressing, R.id.deviceConfigurationFragment_WiFi_Setup,
                        R.id.deviceConfigurationFragment_WiFi_Time_Interval, R.id.deviceConfigurationFragment_Video_Quality,
                        R.id.deviceConfigurationFragment_Tutorial_Finalize_Config},
                {R.navigation.configuration_tabs, R.id.configurationMainSettingsFragment,
                        R.id.configurationOtherServicesFragment}};
        for (int[] row : graphs) {
            NavGraph graph = navController.getNavInflater().inflate(row[0]);
            // The first destination listed is the graph's start.
            assertEquals(graph.toString(), row[1], graph.getStartDestinationId());
            for (int i = 1; i < row.length; i++) {
                NavDestination destination = graph.findNode(row[i]);
                assertNotNull(host.getResources().getResourceName(row[i]), destination);
                // Destinations of other navigators have no fragment class, so they are checked
                // only for presence.
                if (destination instanceof FragmentNavigator.Destination) {
                    String className = ((FragmentNavigator.Destination) destination).getClassName();
                    // Class.forName fails the test if the class named in the graph does not exist,
                    // and the class must be a Fragment.
                    assertTrue(className, Fragment.class.isAssignableFrom(Class.forName(className)));
                }
            }
        }
    }

    @Test
    public void layoutsTheCodeInflatesDirectlyInflate() throws Exception {
        LayoutInflater inflater = host.getLayoutInflater();
        for (String name : PLAIN_LAYOUTS) {
            // A new parent for each layout, so child counts do not carry over.
            FrameLayout parent = new FrameLayout(host);
            // Attached, so that the <merge> layouts of the custom views inflate as they do there.
            inflater.inflate(R.layout.class.getField(name).getInt(null), parent, true);
            assertTrue(name, parent.getChildCount() > 0);
        }
    }

    /**
     * Inflates a layout through DataBindingUtil, sets every variable its binding declares to an
     * instance built as the app builds it, and runs the bindings.
     */
    private ViewDataBinding inflateAndBind(FragmentActivity screen, int layoutId) throws Exception {
        // DataBindingUtil yields null for a layout without a binding, so the next line catches
        // that.
        ViewDataBinding binding = DataBindingUtil.inflate(screen.getLayoutInflater(), layoutId, null, false);
        assertNotNull(screen.getResources().getResourceName(layoutId), binding);
        // A lifecycle owner lets LiveData-backed expressions observe during
        // executePendingBindings.
        binding.setLifecycleOwner(screen);
        // Every BR id is tried. For example, the BR field viewModel maps to setViewModel, and only
        // ids with such a setter on this binding are set.
        for (Field variable : BR.class.getFields()) {
            Method setter = setter(binding.getClass(), "set" + camel(variable.getName()));
            if (setter != null) {
                Object value = variableOf(screen, setter.getParameterTypes()[0]);
                // setVariable returns false if the binding does not accept that id, which fails
                // the test with the variable's name.
                assertTrue(variable.getName(), binding.setVariable(variable.getInt(null), value));
            }
        }
        // Bindings run at once here, so an expression that throws fails this layout's check.
        binding.executePendingBindings();
        return binding;
    }

    @SuppressWarnings("unchecked")
    private Object variableOf(FragmentActivity screen, Class<?> type) throws Exception {
        // The signup steps bind the signup screen's view model as their GDPR provider.
        Class<?> concrete = type == IGDPRProvider.class ? SignupViewModel.class : type;
        if (ViewModel.class.isAssignableFrom(concrete)) {
            // View models come from the screen's provider, so one activity hands out one instance
            // per class.
            return new ViewModelProvider(screen).get((Class<? extends ViewModel>) concrete);
        }
        // The observable view models take nothing or the activity of their screen.
        Constructor<?> constructor = concrete.getConstructors()[0];
        return constructor.getParameterCount() == 0 ? constructor.newInstance() : constructor.newInstance(
                Robolectric.buildActivity((Class<? extends Activity>) constructor.getParameterTypes()[0]).setup().get());
    }

    private static Method setter(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            // Inherited public methods count too, and the first one-argument match wins. The
            // result is null when nothing matches.
            if (method.getName().equals(name) && method.getParameterCount() == 1) {
                return method;
            }
        }
        return null;
    }

    private static String camel(String name) {
        StringBuilder result = new StringBuilder();
        // Empty pieces from leading or doubled underscores are dropped. "bottom_sheet_image" gives
        // BottomSheetImage, and BR's "_all" gives All.
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                result.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return result.toString();
    }
}
