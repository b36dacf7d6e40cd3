/*
 * Shows the call history in a RecyclerView backed by a HistoryViewModel, and passes that view
 * model's LiveData events on to the hosting HomePageActivity: loader, connectivity warning, errors
 * and opening a call detail. onCreateView inflates the binding once and attaches the view model.
 * onViewCreated gets the activity and a loader, builds the UI, then subscribes observers tied to
 * the view lifecycle. onResume marks this tab as foreground, clears two notifications and reloads
 * history with the alarm filter flag, while onPause resets view-model state. onDestroyView
 * disposes the loader, unsubscribes and nulls the binding, so nothing may touch binding after it.
 */
package com.norbero.callmefive.fragments.main_tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.Data.NotificationsData;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.HomePageActivity;
import com.norbero.callmefive.adapters.HistoryAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.FragmentHistoryBinding;
import com.norbero.callmefive.models.HistoryDataModel;
import com.norbero.callmefive.viewmodels.HistoryViewModel;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;

import java.util.List;

public class HistoryFragment extends Fragment {

    private FragmentHistoryBinding binding;

    private HomePageActivity _homePageActivity;

    /**
     * Chooses the filter icon in initUI and is passed to loadHistory on each resume; it changes
     * only through setFilter.
     */
    boolean isAlarmFilterActive = false;

    private HistoryAdapter mAdapter;

    /**
     * Created in onViewCreated only when a host activity exists, otherwise it stays null, which is
     * why the observer checks it before each use.
     */
    public LoaderManager loaderManager = null;

    /**
     * Loader Visibility Observer
     */
    private final Observer<Integer> loaderVisibility = integer -> {

        // Only VISIBLE and INVISIBLE are handled, so GONE or any other value leaves the loader in
        // its current state.
        if(integer == View.VISIBLE) {

            if(loaderManager != null)
                loaderManager.show();

        }else if(integer == View.INVISIBLE) {

            if(loaderManager != null)
                loaderManager.hide();
        }

    };

    /**
     * Not connectivity Warning visibility observer
     */
    private final Observer<Integer> noConnectivityWarningVisibility = integer -> {

        // Only VISIBLE acts here; other values do not hide a warning already shown.
        if(integer == View.VISIBLE)
            _homePageActivity.showConnectivityWarning();

    };

    /**
     * Has Call Error Observer
     */
    private final Observer<Boolean> hasCallErrorObserver = aBoolean -> {
        if(aBoolean)
            _homePageActivity.showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
    };

    /**
     * Data Model For Call Details
     * */
    private final Observer<HistoryDataModel>dataModelCallDetail = historyDataModel -> {

        // Null values are skipped, so only a non-null model opens the detail screen, after which
        // the whole adapter is redrawn.
        if(historyDataModel != null) {

            _homePageActivity.openCallDetail(historyDataModel);

            mAdapter.notifyDataSetChanged();
        }

    };

    /**
     * History list observer
     * */
    private final Observer<List<HistoryDataModel>> historyListObserver = dataModelList -> {

        // Replaces the adapter's rows with each emitted list; mAdapter is non-null here because
        // initUI runs before initObservers.
        mAdapter.updateHistoryList(dataModelList);

    };

    private final Observer<HistoryViewModel.Error> showErrorMessage = error -> {

        // Only getSnapshotError shows a dialog; any other Error value is ignored.
        if(error == HistoryViewModel.Error.getSnapshotError){

            _homePageActivity.showGenericError(
                    getString(R.string.Generic_Error_Title),
                    getString(R.string.Generic_Error_Description));

        }

    };

    public HistoryFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is reused while it exists and is inflated again only after onDestroyView has
        // set it to null. ViewModelProvider(this) scopes the view model to the fragment, so it
        // outlives a single view.
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);

            binding.setViewModel(new ViewModelProvider(this).get(HistoryViewModel.class));
            // Ensures bindings are active immediately
            binding.executePendingBindings();
        }

        return binding.getRoot();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host to be HomePageActivity; any other host makes it throw
        // ClassCastException.
        _homePageActivity = (HomePageActivity) getActivity();
        
        if (_homePageActivity != null)
            loaderManager = _homePageActivity.createLoaderManager("HISTORY_FRAGMENT");

        // initUI must come first because it creates mAdapter, which the list and detail observers
        // use as soon as LiveData delivers a value.
        initUI();

        initObservers();

    }

    @Override
    public void onPause() {

        super.onPause();

        // Clears counters, details and the error before leaving, so values from this visit are not
        // what the observers find on return.
        binding.getViewModel().resetCounters();
        binding.getViewModel().resetDetails();
        binding.getViewModel().resetErrorMessage();

        {//Permette di cancellare le notifiche
            // The alarm and missed-call notifications are cancelled both when leaving and when
            // returning to this tab.
            NotificationManagerCompat.from(_homePageActivity).cancel(NotificationsData.AlarmId);
            NotificationManagerCompat.from(_homePageActivity).cancel(NotificationsData.MissedCallsId);
        }

    }

    @Override public void onResume() {

        super.onResume();

        (new ViewModelProvider(requireActivity()).get(HomePageMainViewModel.class)).setCurrentFragment(HomePageMainViewModel.ForegroundFragment.HISTORY);

        {//Permette di cancellare le notifiche
            NotificationManagerCompat.from(_homePageActivity).cancel(NotificationsData.AlarmId);
            NotificationManagerCompat.from(_homePageActivity).cancel(NotificationsData.MissedCallsId);
        }

        // History is reloaded on every resume, using the current filter flag.
        binding.getViewModel().loadHistory(isAlarmFilterActive);

    }

    @Override
    public void onDestroyView() {

        if (loaderManager != null) {
            loaderManager.dispose();
        }

        // Must run before binding is set to null, because it reaches the view model through
        // binding.
        removeObservers();

        // The view model is discarded and the root detached from its parent only when the root is
        // still attached.
        if (binding.getRoot().getParent() != null) {

            binding.getViewModel().discard();

            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());

        }

        binding = null;

        super.onDestroyView();

    }

    private void initUI(){

        _homePageActivity.onSetBackground(false, false);

        binding.historyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Because setFilter calls initUI again, the icon, layout manager and adapter are all
        // rebuilt on each filter change.
        binding.imgFilter.setBackground(ResourcesCompat.getDrawable(getResources(),
                (isAlarmFilterActive ? R.drawable.history_filter_checked :  R.drawable.history_filter), null));

        // A tap only notifies the activity; the icon and the flag change only when setFilter is
        // called.
        binding.imgFilter.setOnClickListener(view -> _homePageActivity.onHistoryFilterTapped());

        // Item and alarm taps are passed to the view model with the tapped view and its adapter
        // position.
        mAdapter = new HistoryAdapter(getContext(), new HistoryAdapter.HistoryAdapterListener() {
            @Override
            public void onItemTapped(View v, int position) {
                binding.getViewModel().onItemTapped(v, position);
            }
            @Override
            public void onAlarmTapped(View v, int position) {
                binding.getViewModel().onAlarmTapped(v, position);
            }
            @Override
            public void onCameraTapped(View v, int position) {

            }
            @Override
            public void onPhoneTapped(View v, int position) {
            }
        });

        binding.historyRecycler.setAdapter(mAdapter);

    }

    /**
     * Needs a live binding, so it must be called between onCreateView and onDestroyView. A new
     * adapter replaces mAdapter, and the observers reach it through the field.
     */
    public void setFilter(boolean isActive){

        this.isAlarmFilterActive = isActive;

        binding.getViewModel().setFilter(this.isAlarmFilterActive);

        initUI();

    }

    /**
     * Forwards to the view model; like setFilter, it needs binding to be non-null.
     */
    public void resetDetails(){
        binding.getViewModel().resetDetails();
    }

    private void initObservers(){

        // Each observer is registered with the view lifecycle owner, so it stops receiving values
        // when the view is destroyed.
        binding.getViewModel().getHistoryListLiveData().observe(getViewLifecycleOwner(), historyListObserver);

        binding.getViewModel().getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);

        binding.getViewModel().getConnectivityWarningVisibility().observe(getViewLifecycleOwner(), noConnectivityWarningVisibility);

        binding.getViewModel().getHasCallError().observe(getViewLifecycleOwner(), hasCallErrorObserver);

        binding.getViewModel().getDataModelCallDetail().observe(getViewLifecycleOwner(), dataModelCallDetail);

        binding.getViewModel().getErrorLiveData().observe(getViewLifecycleOwner(), showErrorMessage);

    }

    /**
     * Removes every observer registered by initObservers for the view lifecycle owner, using the
     * same LiveData sources.
     */
    private void removeObservers(){

        binding.getViewModel().getHistoryListLiveData().removeObservers(getViewLifecycleOwner());

        binding.getViewModel().getLoaderVisibility().removeObservers(getViewLifecycleOwner());

        binding.getViewModel().getConnectivityWarningVisibility().removeObservers(getViewLifecycleOwner());

        binding.getViewModel().getHasCallError().removeObservers(getViewLifecycleOwner());

        binding.getViewModel().getDataModelCallDetail().removeObservers(getViewLifecycleOwner());

        binding.getViewModel().getErrorLiveData().removeObservers(getViewLifecycleOwner());

    }

}
