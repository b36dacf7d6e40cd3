/*
 * Gives typed, non-null references to the twelve views of fragment_contact and holds the
 * ContactsViewModel bound to them under the name contactsFragmentViewModel. The inflate overloads
 * create a new tree from R.layout.fragment_contact, and bind wraps one already inflated; both go
 * through ViewDataBinding and cast the result to this type. The protected constructor fixes the
 * view fields once. The view model changes only through the abstract setter, so the subclass
 * decides whether a new model refreshes any view.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.ContactsViewModel;

/**
 * Typed references to the views of fragment_contact, the contacts tab, plus the bound
 * ContactsViewModel: the header with the current place and the call button, the search bar and the
 * list of contacts.
 */
public abstract class FragmentContactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCloseSearch;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final ConstraintLayout constraintSearch;

  @NonNull
  public final RecyclerView contactRecycler;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final ImageView imgPhoneBig;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgSeparator;

  /**
   * textSearch is the editable field, and txtSearch further down is the TextInputLayout; the two
   * names differ only in their prefix.
   */
  @NonNull
  public final TextInputEditText textSearch;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextView txtPlaceName;

  @NonNull
  public final TextInputLayout txtSearch;

  @Bindable
  protected ContactsViewModel mContactsFragmentViewModel;

  /**
   * Parameters follow the field names in alphabetical order. Two ConstraintLayouts, four
   * ImageViews and two TextViews share types, so a subclass passing them out of order would still
   * compile and leave fields pointing at the wrong views.
   */
  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCloseSearch, ConstraintLayout constraintHeader,
      ConstraintLayout constraintSearch, RecyclerView contactRecycler, ImageView imgArrowDown,
      ImageView imgPhoneBig, ImageView imgSearch, ImageView imgSeparator,
      TextInputEditText textSearch, TextView txtPageTitle, TextView txtPlaceName,
      TextInputLayout txtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseSearch = btnCloseSearch;
    this.constraintHeader = constraintHeader;
    this.constraintSearch = constraintSearch;
    this.contactRecycler = contactRecycler;
    this.imgArrowDown = imgArrowDown;
    this.imgPhoneBig = imgPhoneBig;
    this.imgSearch = imgSearch;
    this.imgSeparator = imgSeparator;
    this.textSearch = textSearch;
    this.txtPageTitle = txtPageTitle;
    this.txtPlaceName = txtPlaceName;
    this.txtSearch = txtSearch;
  }

  /**
   * Implementations assign mContactsFragmentViewModel, which the getter below returns.
   */
  public abstract void setContactsFragmentViewModel(
      @Nullable ContactsViewModel contactsFragmentViewModel);

  /**
   * Null until setContactsFragmentViewModel is called.
   */
  @Nullable
  public ContactsViewModel getContactsFragmentViewModel() {
    return mContactsFragmentViewModel;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the tree stays detached.
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_contact layout, because the result is cast to
   * this type.
   */
  public static FragmentContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactBinding)bind(component, view, R.layout.fragment_contact);
  }
}
