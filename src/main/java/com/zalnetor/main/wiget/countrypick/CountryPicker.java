/*
 * Shows a dialog with a search box above a list of every country from Country.getAll. Typing
 * filters the list by a case-insensitive substring match on the name. Tapping a row dismisses the
 * dialog and then passes the chosen country to the OnPick given to newInstance. allCountries holds
 * the full list and selectedCountries holds the filtered view, which is shared by reference with
 * the Adapter. Both lists are refilled each time the view is created.
 */
package com.zalnetor.main.wiget.countrypick;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.main.R;

import java.util.ArrayList;

/**
 * 使用方法：
 * CountryPicker.newInstance(args, onPick).show(getSupportFragmentManager(),"");
 */

public class CountryPicker extends DialogFragment {

    private OnPick onPick;
    private ArrayList<Country> allCountries      = new ArrayList<>();
    private ArrayList<Country> selectedCountries = new ArrayList<>();

    /**
     * The Bundle becomes the fragment's arguments. The callback goes in a plain field, so a
     * fragment that the system recreates through its no-arg constructor has a null onPick, and a
     * pick then only dismisses the dialog.
     */
    public static CountryPicker newInstance(Bundle args, OnPick onPick) {
        CountryPicker countryPicker = new CountryPicker();
        countryPicker.setArguments(args);
        countryPicker.onPick = onPick;
        return countryPicker;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View   view     = inflater.inflate(R.layout.dialog_country_picker, container, false);
        EditText editText = view.findViewById(R.id.et_search);
        RecyclerView recyclerView = view.findViewById(R.id.rv_country);
        //initialize data
        allCountries.clear();
        allCountries.addAll(Country.getAll(getContext(),null));//获取所有Country
        // Starts from a full copy so that every country is listed before anything is typed.
        selectedCountries.clear();
        selectedCountries.addAll(allCountries);
        Adapter adapter = new Adapter(getContext());
        adapter.setOnPick(country -> {
            // Dismissing first means the dialog closes even if the callback is null or throws.
            dismiss();
            if (onPick!=null)
                onPick.onPick(country);
        });
        // Passes the same list instance, so the in-place clear and add in afterTextChanged are
        // what the adapter displays.
        adapter.setSelectedCountries(selectedCountries);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query matches every name, which restores the full list. For example,
                // "ger" keeps both "Germany" and "Algeria", since "algeria" contains "ger".
                String str = s.toString();
                selectedCountries.clear();
                for (Country country : allCountries) {
                    if (country.name.toLowerCase().contains(str.toLowerCase()))
                        selectedCountries.add(country);
                }
                // Required because the shared list was changed in place, and the adapter gets no
                // other signal of the change.
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }
}
