/*
 * Lets the user report a person with free-text feedback. The button sends the "id" extra and the
 * current text through ReportVM's two-argument report. Each edit refreshes a character counter and
 * shows a warning toast at 200 characters or more. A change of successPersonObs shows a success
 * toast and closes the screen.
 */
package com.zalnetor.social.module.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialReportPersonBinding;

public class ReportPersonActivity extends BaseActivity<SocialReportPersonBinding, ReportVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_report_person;
    }

    @Override
    public ToolBar initView() {
        return binding.toolbar;
    }

    /**
     * Id from the "id" extra; it is 0 when there are no extras or no such key.
     */
    private int pyqid;

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pyqid = extras.getInt("id");
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.btnLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, even when empty; the 200-character warning does not
                // block sending.
                viewModel.report(pyqid, binding.etFeedback.getText().toString());
            }
        });
        binding.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The toast fires on every edit while the length is at least 200, so typing the
                // 200th and then the 201st character shows it twice.
                if (editable.length() >= 200) {
                    ToastUtils.showShort(R.string.mine_characters_limit);
                }
                // Appending to "" turns the int length into text; passing the int alone would make
                // setText treat it as a string resource id.
                binding.tvFeedNub.setText(editable.length() + "");
            }
        });
        // This screen observes successPersonObs rather than successObs, so only the feedback
        // request closes it.
        viewModel.successPersonObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                ToastUtils.showShort(getString(R.string.mine_submit_success));
                ReportPersonActivity.this.finish();
            }
        });
    }

    @Override
    public ReportVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ReportVM.class);
    }
}
