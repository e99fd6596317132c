/*
 * Loads all countries once, shows them, and narrows the shown list as the search text changes; a
 * tap hands the calling code back to the caller and closes. allCountries stays the full list,
 * while selectedCountries is what the adapter shows.
 */
package com.zalnetor.main.wiget.countrypick;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The country-code picker the login, register and reset screens start for a result. Typing
 * filters the list by name; tapping a country returns its calling code as the int extra "country"
 * with the result code RESULT_CODE.
 */
public class PickActivity extends AppCompatActivity {
    /**
     * This is sent as the result code in place of RESULT_OK, so callers must compare against this
     * value to pick up the result.
     */
    public static final int RESULT_CODE = 122354;

    private final ArrayList<Country> allCountries = new ArrayList<>();
    private final ArrayList<Country> selectedCountries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnetor.main.R.layout.dialog_country_picker);
        EditText editText = findViewById(com.zalnetor.main.R.id.et_search);
        RecyclerView recyclerView = findViewById(com.zalnetor.main.R.id.rv_country);
        // With no callback, a read or parse failure just leaves the list empty or partial.
        allCountries.addAll(Country.getAll(this, null));
        selectedCountries.addAll(allCountries);
        Adapter adapter = new Adapter(this);
        adapter.setSelectedCountries(selectedCountries);
        adapter.setOnPick(country -> {
            Intent data = new Intent();
            data.putExtra("country", country.code);
            setResult(RESULT_CODE, data);
            finish();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().toLowerCase();
                // The list is refilled in place rather than replaced, since the adapter was handed
                // this instance through setSelectedCountries.
                selectedCountries.clear();
                for (Country country : allCountries) {
                    // Names match anywhere in the text, codes only from their first digit: code 86
                    // matches "8" and "86" but not "6". An empty query matches every country.
                    if (country.name.toLowerCase().contains(str) || String.valueOf(country.code).startsWith(str)) {
                        selectedCountries.add(country);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
