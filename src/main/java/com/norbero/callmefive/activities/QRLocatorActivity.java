/*
 * Lists the devices of one of two systems, chosen with a tab bar, and opens a QR locator tutorial
 * for the tapped device. The selected tab's name and the isIpercom flag together decide which view
 * model list the adapter shows and which list a tapped position is read from, and onChangeSelected
 * updates both. The wizard flag from the incoming extras and the current tab name are passed on to
 * the tutorial.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.QRLocatorDeviceAdapter;
import com.norbero.callmefive.components.TabBar;
import com.norbero.callmefive.databinding.ActivityQrlocatorBinding;
import com.norbero.callmefive.models.QRLocatorDeviceDataModel;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.viewmodels.QRLocatorViewModel;

public class QRLocatorActivity extends BaseActivity implements TabBar.TabSelectedListener {

    public ActivityQrlocatorBinding binding;
    private QRLocatorViewModel viewModel;
    private QRLocatorDeviceAdapter mAdapter;
    private String tabNameSelected;
    /**
     * Starts true, so the Ipercom list is shown at launch. It has to stay in step with the list
     * last given to the adapter.
     */
    boolean isIpercom = true;
    /**
     * Stays false when the activity starts without extras; Bundle.getBoolean also returns false
     * when the key is absent.
     */
    Boolean isFromWizard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrlocator);
        viewModel = new ViewModelProvider(this).get(QRLocatorViewModel.class);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        initControls();
        initUI();
    }

    public void initUI () {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFromWizard = extras.getBoolean(BundleKeys.IS_FROM_WIZARD_KEY);
        }
        binding.tabBarSelector.setListener(this);
        // Tab index 0 is taken as the initial selection, matching isIpercom starting true.
        tabNameSelected = getResources().getStringArray(R.array.tab_names_systems)[0];

        LinearLayoutManager llm = new LinearLayoutManager(this);

        binding.deviceRecycler.setLayoutManager(llm);

        mAdapter = new QRLocatorDeviceAdapter(isIpercom ? viewModel.getIpercomItems() : viewModel.getTwoVoiceItems(), this, (view, positionCliced) -> {

            Intent intent = new Intent(view.getContext(), QRLocatorTutorialActivity.class);
            // The position is read from the list chosen by isIpercom, which is the same list
            // onChangeSelected last gave the adapter.
            QRLocatorDeviceDataModel deviceItem = isIpercom ? viewModel.getIpercomItems().get(positionCliced) : viewModel.getTwoVoiceItems().get(positionCliced) ;
            // The tab name is written onto the view model's item itself, so the item keeps it
            // after the tap.
            deviceItem.setFamily(tabNameSelected);
            Bundle bundle = new Bundle();
            bundle.putString(BundleKeys.DEVICE_NAME_KEY, deviceItem.getDeviceName());
            bundle.putString(BundleKeys.SELECTED_DEVICE_SYSTEM_NAME_KEY, deviceItem.getFamily());
            bundle.putBoolean(BundleKeys.IS_FROM_WIZARD_KEY, isFromWizard);
            intent.putExtras(bundle);

            view.getContext().startActivity(intent);
        });

        binding.deviceRecycler.setAdapter(mAdapter);

        // Force scroll to top
        binding.scrollView.post(() -> binding.scrollView.scrollTo(0, 0));
    }

    public void onMainBackTapped(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onChangeSelected(int position) {

        // The tab position indexes the same string array. Only a name equal to the Ipercom title
        // shows the Ipercom list, and every other tab shows the two-voice list.
        tabNameSelected = getResources().getStringArray(R.array.tab_names_systems)[position];

        if (tabNameSelected.equals(getString(R.string.qr_locator_system_title_ipercom))) {
            mAdapter.updateItemsList(viewModel.getIpercomItems());
            isIpercom = true;
        }
        else {
            mAdapter.updateItemsList(viewModel.getTwoVoiceItems());
            isIpercom = false;
        }

    }

}
