/*
 * Shows a list of news items and keeps the Continue button locked until the user ticks a read
 * confirmation. The view model's confirmed flag sets both the checkbox image and whether Continue
 * is enabled. The image and its label both toggle that flag. Continue hands this activity to the
 * view model and then finishes, and since back presses are ignored it is the only way out offered
 * here.
 */
package com.norbero.callmefive.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.NewsAdapter;
import com.norbero.callmefive.databinding.ActivityNewsBinding;
import com.norbero.callmefive.viewmodels.NewsViewModel;

public class NewsActivity extends BaseActivity {

    private NewsViewModel viewModel;
    private NewsAdapter newsAdapter;
    private ActivityNewsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news);
        binding.executePendingBindings();
        viewModel = new ViewModelProvider(this).get(NewsViewModel.class);

        initUI();
    }

    /*
    * Avoid back button for this activity
    */
    @Override
    public void onBackPressed () {
    }

    /**
     * true shows the checked drawable and enables Continue; false shows the unchecked one and
     * disables it.
     */
    private Observer<Boolean> statusCheckedConfirm = checkBox -> {
        binding.imgCheckboxEnable.setBackgroundResource(checkBox ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        binding.btnContinue.setEnabled(checkBox);
    };

    private void initUI() {
        viewModel.getCheckBoxConfirmed().observe(this, statusCheckedConfirm);
        binding.newsRecycler.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter(viewModel.getNewsViewModels());
        binding.newsRecycler.setAdapter(newsAdapter);

        binding.imgCheckboxEnable.setOnClickListener(v ->
                viewModel.toogleConfirmRead());

        binding.txtCheckboxEnable.setOnClickListener(v ->
                viewModel.toogleConfirmRead());

        binding.btnContinue.setOnClickListener(view -> {
            // The view model gets this activity as its context before finish closes the screen.
            viewModel.continuePressed(this);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }
}
