/*
 * Shows the contacts that ContactsViewModel publishes, lets the user filter and call them, and
 * mirrors the model's loader, connectivity, call-error and apartment-button state onto the screen.
 * The view model lives inside the binding and is always read back through
 * getContactsFragmentViewModel, so methods that need it return early while binding is null.
 * onViewCreated creates the loader manager, runs initUI and then initObservers; onResume and
 * onPlaceChanged queue loadData on a single worker thread. onDestroyView removes the observers,
 * the property callback and the text watcher before dropping the binding. Search toggles the
 * header and search panels and sends every edit of the search field to filterItem.
 */
package com.norbero.callmefive.fragments.main_tabs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.HomePageActivity;
import com.norbero.callmefive.adapters.ContactAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.FragmentContactBinding;
import com.norbero.callmefive.models.ContactDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.viewmodels.ContactsViewModel;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Contacts tab of the home screen: the contacts of the current place, with a search field and the
 * call button of the apartment. Tapping a contact starts an intercom call to it.
 */
public class ContactFragment extends Fragment {

    /**
     * Also the only holder of the ContactsViewModel; it is null outside the view lifetime, and the
     * public methods that the activity calls check for that.
     */
    private FragmentContactBinding binding;

    private HomePageActivity _homePageActivity;

    private ContactAdapter mAdapter;

    public LoaderManager loaderManager = null;

    /**
     * ContactsViewModel.loadData waits on its semaphore while a previous load is running, so loads
     * are started from this worker thread and never block the UI thread.
     */
    private ExecutorService loadExecutor;

    /**
     * Kept in a field so that initUI, which the activity calls again on a place change, replaces
     * the watcher instead of adding a second one.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        // Only afterTextChanged acts; the other two callbacks are empty because the interface
        // requires them.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Ignores edits that arrive after the binding is cleared.
            if (binding != null) {
                // The full current text is sent on each edit: typing a then b calls filterItem
                // with "a" and then "ab", and setText("") in closeSearchPopup calls it with an
                // empty string.
                binding.getContactsFragmentViewModel().filterItem(s.toString());
            }
        }
    };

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

    private final Observer<Boolean> hasCallErrorObserver = aBoolean -> {
        if (aBoolean)
            _homePageActivity.showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
    };

    /**
     * The call button of the apartment follows the view model field; the field may change on an
     * SDK thread, so the view is updated on the UI thread.
     */
    private final Observable.OnPropertyChangedCallback callApartmentVisibilityCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (binding != null) {
                // post queues the update on the UI thread through the view; binding is checked
                // again when the update runs, since the view may be gone by then.
                binding.imgPhoneBig.post(ContactFragment.this::updateCallApartmentVisibility);
            }
        }
    };

    private final Observer<ArrayList<ContactDataModel>> contactsListObserver = contactsList -> {
        if (mAdapter != null)
            mAdapter.updateContactsList(contactsList);
    };

    public ContactFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One thread per fragment instance, kept across view recreations, so queued loads run one
        // at a time in submission order.
        loadExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created once; if the view is recreated while binding survives, the same
        // root is returned and onDestroyView detaches it from the old parent first.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact, container, false);
            // Scoped to this fragment, so a recreated view gets the same instance and its last
            // values; storing it on the binding makes it available to the layout and to every
            // method here.
            binding.setContactsFragmentViewModel(new ViewModelProvider(this).get(ContactsViewModel.class));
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
            loaderManager = _homePageActivity.createLoaderManager("CONTACT_FRAGMENT");

        // initUI runs before initObservers so the adapter exists when the first list value is
        // delivered.
        initUI();

        initObservers();
    }

    @Override
    public void onResume() {
        // After the superclass call, the HomePageMainViewModel scoped to the activity is told that
        // the contacts tab is in front.
        super.onResume();

        (new ViewModelProvider(requireActivity()).get(HomePageMainViewModel.class)).setCurrentFragment(HomePageMainViewModel.ForegroundFragment.CONTACTS);

        // The contacts of the current place are read again on every resume.
        loadContacts();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the soft keyboard when the tab leaves the foreground; the search panel and its
        // text stay as they are.
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        if (loaderManager != null) {
            loaderManager.dispose();
        }

        removeObservers();

        // The view model outlives the view and initObservers adds this callback again for every
        // new view, so removing it here keeps one callback per view.
        binding.getContactsFragmentViewModel().btnCallApartmentVisibility.removeOnPropertyChangedCallback(callApartmentVisibilityCallback);
        // The watcher instance is shared across views, so it is detached from the old search
        // field.
        binding.textSearch.removeTextChangedListener(searchTextWatcher);

        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }

        // Clearing the binding forces a fresh inflate on the next onCreateView.
        binding = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        loadExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Sets up the list, the place selector and the search. The activity calls it again after a
     * place change, while the view exists; it does nothing without a view.
     */
    public void initUI() {
        // Returns early when called before onViewCreated or after onDestroyView.
        if (binding == null || _homePageActivity == null) {
            return;
        }

        _homePageActivity.onSetBackground(false, false);

        // Current place: tapping the name or the arrow opens the places list of the activity
        binding.txtPlaceName.setOnClickListener(v -> _homePageActivity.onPlaceTapped());
        binding.imgArrowDown.setOnClickListener(v -> _homePageActivity.onPlaceTapped());

        // Contacts list
        binding.contactRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContactAdapter(getContext(), (v, position) -> onContactTapped(position));
        binding.contactRecycler.setAdapter(mAdapter);
        // A new adapter starts empty, so it gets the last list at once.
        ArrayList<ContactDataModel> contacts = binding.getContactsFragmentViewModel().getContactsListLiveData().getValue();
        // getValue stays null until the view model has published a list.
        if (contacts != null) {
            mAdapter.updateContactsList(contacts);
        }

        // Search
        binding.constraintSearch.setVisibility(View.GONE);
        binding.constraintHeader.setVisibility(View.VISIBLE);
        binding.imgSearch.setOnClickListener(v -> openSearchPopup());
        binding.btnCloseSearch.setOnClickListener(v -> closeSearchPopup());
        binding.textSearch.removeTextChangedListener(searchTextWatcher);
        binding.textSearch.addTextChangedListener(searchTextWatcher);
    }

    /**
     * Called by the activity when another place is selected.
     */
    public void onPlaceChanged() {
        // Queues a reload just as onResume does; nothing happens without a view or once onDestroy
        // has run.
        loadContacts();
    }

    /**
     * Hides the search field, clears the search and shows the whole list again.
     */
    public void closeSearchPopup() {
        if (binding == null) {
            return;
        }
        // The keyboard is closed while the search field still has focus and a window token.
        hideKeyboard();
        // Clearing the text makes the watcher restore the whole list.
        binding.textSearch.setText("");
        binding.textSearch.clearFocus();
        binding.constraintSearch.setVisibility(View.GONE);
        binding.constraintHeader.setVisibility(View.VISIBLE);
    }

    /**
     * No binding check here: it is reached only from the imgSearch click listener, which exists
     * only while a view does.
     */
    private void openSearchPopup() {
        binding.constraintHeader.setVisibility(View.GONE);
        binding.constraintSearch.setVisibility(View.VISIBLE);
        // Focus is requested first so that showSoftInput has a focused field to open the keyboard
        // for.
        binding.textSearch.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(binding.textSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        // Called from onPause and closeSearchPopup; it does nothing without a view or an attached
        // context.
        if (binding == null || getContext() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.textSearch.getWindowToken(), 0);
        }
    }

    private void onContactTapped(int position) {
        ContactDataModel contact = binding.getContactsFragmentViewModel().getContactDataModelByPosition(position);
        // An unknown position, or a contact without a place, is logged as a warning and ignored,
        // so no call starts.
        if (contact == null || contact.getPlace() == null) {
            ClientLogger.getLogger().warning("CONTACTS", "onContactTapped ignored: no contact at position " + position);
            return;
        }
        // The activity starts the call with the contact's place and its contact value.
        _homePageActivity.startAudioCall(contact.getPlace(), contact.getContact());
    }

    private void loadContacts() {
        // Skips the load without a view, since the view model is reached only through the binding,
        // or after onDestroy, so execute is never called on a shut-down executor.
        if (binding == null || loadExecutor.isShutdown()) {
            return;
        }
        // Read on the calling thread so the worker task never touches binding, which onDestroyView
        // sets to null on the UI thread.
        final ContactsViewModel contactsViewModel = binding.getContactsFragmentViewModel();
        loadExecutor.execute(contactsViewModel::loadData);
    }

    /**
     * All observers are bound to the view lifecycle, so they stop with the view.
     */
    private void initObservers() {
        ContactsViewModel contactsViewModel = binding.getContactsFragmentViewModel();

        contactsViewModel.getContactsListLiveData().observe(getViewLifecycleOwner(), contactsListObserver);

        contactsViewModel.getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);

        contactsViewModel.getConnectivityWarningVisibility().observe(getViewLifecycleOwner(), noConnectivityWarningVisibility);

        contactsViewModel.getHasCallError().observe(getViewLifecycleOwner(), hasCallErrorObserver);

        contactsViewModel.btnCallApartmentVisibility.addOnPropertyChangedCallback(callApartmentVisibilityCallback);
        // A property callback fires only on later changes, so the current value is applied once
        // right away.
        updateCallApartmentVisibility();
    }

    private void updateCallApartmentVisibility() {
        if (binding == null) {
            return;
        }
        Integer visibility = binding.getContactsFragmentViewModel().btnCallApartmentVisibility.get();
        // A null field hides the button with View.GONE; a stored View.VISIBLE shows it.
        binding.imgPhoneBig.setVisibility(visibility != null ? visibility : View.GONE);
    }

    private void removeObservers() {
        // Runs from onDestroyView before super.onDestroyView and removes every observer registered
        // for the current view lifecycle owner.
        ContactsViewModel contactsViewModel = binding.getContactsFragmentViewModel();

        contactsViewModel.getContactsListLiveData().removeObservers(getViewLifecycleOwner());

        contactsViewModel.getLoaderVisibility().removeObservers(getViewLifecycleOwner());

        contactsViewModel.getConnectivityWarningVisibility().removeObservers(getViewLifecycleOwner());

        contactsViewModel.getHasCallError().removeObservers(getViewLifecycleOwner());
    }
}
