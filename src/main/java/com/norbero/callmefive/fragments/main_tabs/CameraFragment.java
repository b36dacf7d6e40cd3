/*
 * Shows the cameras that CamerasViewModel publishes in a RecyclerView and mirrors the model's
 * loader, connectivity and call-error LiveData onto the host HomePageActivity. onViewCreated
 * creates the activity's loader manager, then initUI builds the list and adapter, then
 * initObservers attaches observers to the view lifecycle. Every onResume marks the cameras tab as
 * the foreground tab and queues CamerasViewModel.loadData on a single worker thread that lives
 * from onCreate to onDestroy. onDestroyView undoes the view setup: it disposes the loader, removes
 * the observers, detaches the root and drops the binding.
 */
package com.norbero.callmefive.fragments.main_tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.HomePageActivity;
import com.norbero.callmefive.adapters.CameraAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.FragmentCameraBinding;
import com.norbero.callmefive.models.CameraDataModel;
import com.norbero.callmefive.viewmodels.CamerasViewModel;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Cameras tab of the home screen: the cameras of every stored place, grouped by place. Tapping a
 * camera starts an auto-insertion call on it.
 */
public class CameraFragment extends Fragment {

    /**
     * Set in onCreateView and cleared at the end of onDestroyView; onDestroyView reads it without
     * a null check, so it must be non-null whenever the view exists.
     */
    private FragmentCameraBinding binding;

    /**
     * Scoped to this fragment, so the instance fetched after a view recreation is the same one and
     * keeps its LiveData values.
     */
    private CamerasViewModel viewModel;

    /**
     * Assigned in onViewCreated; initUI and the error and warning observers call it without a null
     * check.
     */
    private HomePageActivity _homePageActivity;

    /**
     * Rebuilt by every initUI; the list observer skips delivery while it is still null.
     */
    private CameraAdapter mAdapter;

    public LoaderManager loaderManager = null;

    /**
     * CamerasViewModel.loadData waits on its semaphore while a previous load is running, so loads
     * are started from this worker thread and never block the UI thread.
     */
    private ExecutorService loadExecutor;

    /**
     * Only VISIBLE and INVISIBLE change the loader; GONE or any other value leaves it as it is.
     */
    private final Observer<Integer> loaderVisibility = integer -> {
        if (integer == View.VISIBLE) {
            if (loaderManager != null)
                loaderManager.show();
        } else if (integer == View.INVISIBLE) {
            if (loaderManager != null)
                loaderManager.hide();
        }
    };

    /**
     * The warning is only shown here; other values do not hide it.
     */
    private final Observer<Integer> noConnectivityWarningVisibility = integer -> {
        if (integer == View.VISIBLE)
            _homePageActivity.showConnectivityWarning();
    };

    /**
     * Only true opens the generic error dialog; false does nothing.
     */
    private final Observer<Boolean> hasCallErrorObserver = aBoolean -> {
        if (aBoolean)
            _homePageActivity.showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
    };

    private final Observer<ArrayList<CameraDataModel>> camerasListObserver = camerasList -> {
        if (mAdapter != null)
            mAdapter.updateCamerasList(camerasList);
    };

    public CameraFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One thread per fragment instance, kept across view recreations, so queued loads run one
        // at a time in the order they were submitted.
        loadExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created once; if the view is recreated while binding survives, the same
        // root is returned and onDestroyView detaches it from the old parent first.
        if (binding == null) {
            // Inflated with attachToParent false, because the fragment manager adds the returned
            // root to the container itself.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera, container, false);
            viewModel = new ViewModelProvider(this).get(CamerasViewModel.class);
            binding.executePendingBindings();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be a HomePageActivity, otherwise this cast throws.
        _homePageActivity = (HomePageActivity) getActivity();

        // Without an attached activity no loader manager is made, and the loader observer then
        // does nothing.
        if (_homePageActivity != null)
            loaderManager = _homePageActivity.createLoaderManager("CAMERA_FRAGMENT");

        // initUI runs before initObservers so the adapter already exists when the first list value
        // is delivered.
        initUI();

        initObservers();
    }

    @Override
    public void onResume() {
        // After the superclass call, the HomePageMainViewModel scoped to the activity, and so
        // shared with it and the other tabs, is told that the cameras tab is in front.
        super.onResume();

        (new ViewModelProvider(requireActivity()).get(HomePageMainViewModel.class)).setCurrentFragment(HomePageMainViewModel.ForegroundFragment.CAMERAS);

        // The cameras are read again on every resume, so places added or changed meanwhile show.
        loadCameras();
    }

    @Override
    public void onDestroyView() {
        if (loaderManager != null) {
            loaderManager.dispose();
        }

        removeObservers();

        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }

        // Clearing the binding forces a fresh inflate on the next onCreateView.
        binding = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // shutdown lets a running or queued loadData finish but refuses new tasks; loadCameras
        // checks isShutdown, so any later call skips the load instead of having it rejected.
        loadExecutor.shutdown();
        super.onDestroy();
    }

    private void initUI() {
        _homePageActivity.onSetBackground(false, false);

        binding.cameraRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // The item click callback passes the adapter position straight to
        // viewModel.onSelectedCamera, which maps it to a camera.
        mAdapter = new CameraAdapter(getContext(), (v, position) -> viewModel.onSelectedCamera(position));

        binding.cameraRecycler.setAdapter(mAdapter);
    }

    private void loadCameras() {
        // Read into a local before submitting so the task is bound to this view model instance.
        final CamerasViewModel camerasViewModel = viewModel;
        // Skipped when onCreateView has not yet created the view model, or after onDestroy has
        // shut the executor down.
        if (camerasViewModel != null && !loadExecutor.isShutdown()) {
            loadExecutor.execute(camerasViewModel::loadData);
        }
    }

    /**
     * All observers are bound to the view lifecycle, so they stop with the view.
     */
    private void initObservers() {
        viewModel.getCamerasListLiveData().observe(getViewLifecycleOwner(), camerasListObserver);

        viewModel.getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);

        viewModel.getConnectivityWarningVisibility().observe(getViewLifecycleOwner(), noConnectivityWarningVisibility);

        viewModel.getHasCallError().observe(getViewLifecycleOwner(), hasCallErrorObserver);
    }

    private void removeObservers() {
        // Runs from onDestroyView before super.onDestroyView and removes every observer registered
        // for the current view lifecycle owner on each LiveData.
        viewModel.getCamerasListLiveData().removeObservers(getViewLifecycleOwner());

        viewModel.getLoaderVisibility().removeObservers(getViewLifecycleOwner());

        viewModel.getConnectivityWarningVisibility().removeObservers(getViewLifecycleOwner());

        viewModel.getHasCallError().removeObservers(getViewLifecycleOwner());
    }
}
