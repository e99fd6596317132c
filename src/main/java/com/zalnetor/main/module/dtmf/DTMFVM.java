/*
 * Holds the DTMF editing screen's state. On creation it builds twenty rows, each a DTMFItemVM
 * whose entity is also stored in list, and shows them through observableList with the
 * main_dtmf_item layout. Items look up their own index here to report edits. They raise focus
 * events through uc so the activity can reveal its button.
 */
package com.zalnetor.main.module.dtmf;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.entity.DTMFEntity;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class DTMFVM extends BaseViewModel{

        /**
         * Holds the plain entities that carry the entered values, one per row in row order; the
         * DTMFItemVM constructor fills it.
         */
        public List<DTMFEntity> list = new ArrayList<>();
        /**
         * Scratch reference reused by the loop in onCreate; after the loop it points at the last
         * row's entity.
         */
        DTMFEntity entity;
        public ObservableList<DTMFItemVM> observableList = new ObservableArrayList<>();
        public ItemBinding<DTMFItemVM> itemBinding = ItemBinding.of(BR.itemVM, R.layout.main_dtmf_item);
        /**
         * This is a linear search over observableList, run again on every text change of a row.
         */
        public int position(DTMFItemVM itemVM) {
                return observableList.indexOf(itemVM);
        }

        public BindingCommand onClick = new BindingCommand(new BindingAction() {
                @Override
                public void call() {
                       // Closes the screen.
                       finish();
                }
        });
        public UIChagneObservable uc=new UIChagneObservable();
        public class UIChagneObservable{

                /**
                 * The boolean's value carries no meaning; only its flips matter, each one telling
                 * the activity that a row gained focus.
                 */
                public ObservableBoolean vlaueChangeobservable=new ObservableBoolean(false);
        }



        public DTMFVM(@NonNull Application application) {
                super(application);
        }

        @Override
        public void onCreate() {
                super.onCreate();

                // Rows get the left texts "1" to "20", and every row shares the same localized
                // hint.
                for (int i = 1; i <= 20; i++) {
                        entity = new DTMFEntity();
                        entity.setLeftText(String.valueOf(i));
                        entity.setHint(Utils.getContext().getString(R.string.blu_enter_name));
                        // Constructing the item appends its entity to list before the item itself
                        // is added to observableList, which keeps both lists aligned by index.
                        observableList.add(new DTMFItemVM(DTMFVM.this,entity));
                }
        }
}
