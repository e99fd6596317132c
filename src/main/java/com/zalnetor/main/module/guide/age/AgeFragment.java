/*
 * Birth-date page of the guide pager. Whenever AgeVM changes its date flag, it opens a wheel
 * dialog limited to 1 January 1900 through the same day one year ago. On confirm it writes the
 * chosen date as yyyy-MM-dd to the date button and passes it to AgeVM.updateUserBirthday. initData
 * presets 1960-01-01 and sends it at once, so a birthday update goes out as soon as the page's
 * data is set up. The toolbar's left button asks the view model to post page 0 to the guide.
 */
package com.zalnetor.main.module.guide.age;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.ui.wheel.dialog.DateTimeWheelDialog;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainAgeBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgeFragment extends BaseFragment<MainAgeBinding, AgeVM> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.main_age;
    }

    @Override
    public ToolBar initView() {
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AgeVM initViewModel() {
        // The factory lets AgeVM receive its HomeRepository constructor argument; the instance is
        // scoped to this fragment.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(AgeVM.class);
    }

    @Override
    public void leftListener(View v) {
        viewModel.sentEvent();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 监听日期按钮的点击，弹出日期选择框
        viewModel.uc.dateObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                createDialog();
            }
        });
    }

    private DateTimeWheelDialog createDialog() {
        // Lower bound of the picker range; only year, month and day are reset, so the time fields
        // keep the current time.
        Calendar mindate = Calendar.getInstance();
        mindate.set(Calendar.YEAR, 1900);
        mindate.set(Calendar.MONTH, Calendar.JANUARY);
        mindate.set(Calendar.DAY_OF_MONTH, 1);
        Date date1 = mindate.getTime();
        Calendar maxDate = Calendar.getInstance();
        //让今年的日期不能显示
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) - 1);
        Date date2 = maxDate.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(getActivity());
        dialog.show();
        dialog.setTitle(Utils.getContext().getString(R.string.mine_selection_period));
        dialog.configShowUI(2);
        dialog.setCancelButton(Utils.getContext().getString(R.string.social_cancel), null);
        dialog.setOKButton(Utils.getContext().getString(R.string.mine_confirm), new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, Date selectedDate) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // Once a date is chosen, both the date button and the next button take the white
                // rounded background.
                binding.btnDate.setBackground(getResources().getDrawable(R.drawable.round_white_20dp));
                binding.btnDate.setText(formatter.format(selectedDate));
                binding.btnNext.setBackground(getResources().getDrawable(R.drawable.round_white_20dp));
                String str = formatter.format(selectedDate);
                viewModel.updateUserBirthday(str);
                return false;
            }
        });
        dialog.setDateArea(date1, date2, true);
        // The wheel opens on the latest allowed date.
        dialog.updateSelectedDate(date2);

        return dialog;
    }

    @Override
    public void initData() {
        super.initData();
        binding.btnDate.setBackground(getResources().getDrawable(R.drawable.round_white_20dp));
        // Preset shown before any choice; it is sent to the server right away, just as a picked
        // date would be.
        binding.btnDate.setText("1960-01-01");
        binding.btnNext.setBackground(getResources().getDrawable(R.drawable.round_white_20dp));
        viewModel.updateUserBirthday("1960-01-01");
    }
}
