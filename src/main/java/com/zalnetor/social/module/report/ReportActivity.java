/*
 * Lets the user report a post. Tapping a report option opens a confirmation dialog, and confirming
 * sends the option's type and the post id from the "id" extra through ReportVM. When the view
 * model flips successObs after the request succeeds, the observer shows a success toast and closes
 * the screen.
 */
package com.zalnetor.social.module.report;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.AppViewModelFactory;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.databinding.SocialReportBinding;

public class ReportActivity extends BaseActivity<SocialReportBinding, ReportVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.social_report;
    }

    @Override
    public ToolBar initView() {
        return binding.toolbar;
    }

    /**
     * Post id from the "id" extra. It stays 0 when the intent has no extras, and Bundle.getInt
     * also returns 0 when the key is missing.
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
        // Any change to successObs counts as success, whatever its new value, which is why the
        // view model toggles it instead of setting true.
        viewModel.successObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                ToastUtils.showShort(getString(R.string.mine_submit_success));
                finish();
            }
        });
    }

    @Override
    public ReportVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ReportVM.class);
    }

    public void onClick(View view) {
        // The clicked view must be a TextView, and its tag must parse as an int, or the cast or
        // parseInt throws. Its text is appended after the report label and a colon to form the
        // dialog prompt.
        TextView tv = (TextView)view;
        TipDialog.with(getContext())
                .setTip(getString(R.string.social_str_report) + ":" + tv.getText().toString())
                .setOnClickListener(new TipDialog.OnClickListener() {
                    @Override
                    public void yesClick(Layer layer, View v) {
                        // The view's tag holds the report type
                        viewModel.report(Integer.parseInt(tv.getTag().toString()), pyqid);
                    }

                    @Override
                    public void noClick(Layer layer, View v) {

                    }
                })
                .show();
    }
}
