/*
 * Shows the help-center list. The activity binds a RecyclerView adapter to the view model's
 * observable list, and `initData` asks the view model to load that list. Whenever the view model
 * flips its success flag, the activity redraws the adapter. Tapping a row opens `HelperActivity`
 * with the item's id and with its title in the current language: "zh" picks the Chinese title, and
 * any other language picks the English one. The property callback is kept in a field so that
 * `onDestroy` can unregister it from the view model, which can outlive this activity instance.
 */
package com.zalnetor.mine.module.helperlist;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.HelperBean;
import com.zalnetor.mine.AppViewModelFactory;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.databinding.MineHelperListBinding;
import com.zalnetor.mine.module.helper.HelperActivity;
import com.zalnetor.mine.module.helperlist.adapter.HelperAdapter;

/**
 * 帮助中心
 */
public class HelperListActivity extends BaseActivity<MineHelperListBinding, HelperListVM> {

    private HelperAdapter helperAdapter;

    private Observable.OnPropertyChangedCallback successCallback;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_helper_list;
    }

    @Override
    public ToolBar initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets `viewModel.helperList` itself, not a copy. When the view model clears
        // and refills that list, the adapter's data changes too, so later only a redraw is needed.
        helperAdapter = new HelperAdapter(viewModel.helperList);
        binding.rv.setAdapter(helperAdapter);
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the network fetch. The result arrives later through `uc.successObs`, not as a
        // return value.
        viewModel.getList();
    }
    @Override
    public HelperListVM initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel，如果不重写该方法，则默认会调用非带参的构造方法
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The factory supplies the `MineRepository` argument that the `HelperListVM` constructor
        // needs.
        return ViewModelProviders.of(this, factory).get(HelperListVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // `successObs` is toggled, not set to a fixed value. This makes each successful non-empty
        // load a real change that fires this callback, because setting an `ObservableBoolean` to
        // the value it already holds does not notify.
        successCallback = new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                helperAdapter.notifyDataSetChanged();
            }
        };
        viewModel.uc.successObs.addOnPropertyChangedCallback(successCallback);

        helperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row is read from the adapter by position; the adapter's list is the view
                // model's list.
                bundle.putInt("id", helperAdapter.getItem(position).id);

                // This uses the same language test as `HelperAdapter.convert`, so the title passed
                // to the next screen matches the one shown in the row.
                if (Utils.getLanguage(getContext()).equals("zh")) {
                    bundle.putString("title", helperAdapter.getItem(position).titleZh);
                } else {
                    bundle.putString("title", helperAdapter.getItem(position).titleEn);
                }
                startActivity(HelperActivity.class, bundle);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction that happens before `initViewObservable` assigned the
        // callback.
        if (successCallback != null) {
            viewModel.uc.successObs.removeOnPropertyChangedCallback(successCallback);
        }
        super.onDestroy();
    }
}
