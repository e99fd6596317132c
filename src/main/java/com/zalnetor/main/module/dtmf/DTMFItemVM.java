/*
 * Represents one row of the DTMF list. Each item keeps its own copy of the label and hint for
 * display and registers the original entity in the parent's list. It writes edits back into that
 * parent entry, which it finds by the item's index.
 */
package com.zalnetor.main.module.dtmf;

import androidx.annotation.NonNull;

import com.zalnetor.basic_core.base.ItemViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.main.entity.DTMFEntity;

public class DTMFItemVM extends ItemViewModel<DTMFVM> {
        public DTMFEntity entity = new DTMFEntity();

        public DTMFItemVM(@NonNull DTMFVM viewModel,DTMFEntity dtmfEntity) {
                super(viewModel);

                entity.setHint(dtmfEntity.hint);
                entity.setLeftText(dtmfEntity.leftText);
                // The parent list grows in the same order as DTMFVM.observableList, so index i in
                // both lists refers to the same row, and onChange relies on that pairing.
                viewModel.list.add(dtmfEntity);

        }

        public BindingCommand<String> onChange = new BindingCommand<>(new BindingConsumer<String>() {
                @Override
                public void call(String s) {
                        // Null text is ignored, but an empty string is still stored.
                        if(s != null){
                                viewModel.list.get(getPosition()).setValue(s);
                        }

                }
        });
        public BindingCommand onFocus=new BindingCommand(new BindingAction() {
                @Override
                public void call() {
                   // The flag is flipped because ObservableBoolean only notifies on a real change,
                   // so flipping guarantees a notification on every focus.
                   viewModel.uc.vlaueChangeobservable.set(!viewModel.uc.vlaueChangeobservable.get());
                }
        });

        public int getPosition() {
                // This returns -1 if the item is not in observableList, for example during
                // construction before DTMFVM adds it.
                return viewModel.position(this);
        }


}
