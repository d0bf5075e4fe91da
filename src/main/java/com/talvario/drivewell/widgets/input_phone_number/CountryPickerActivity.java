/*
 * Full-screen country chooser that lists every region the phone-number library supports except the
 * country passed in. The list is sorted by display name and handed to CountryPickerAdapter. The
 * adapter reports back through three callbacks: a chosen country is returned as the activity
 * result under EXTRAS_COUNTRY, tapping the current country closes the screen, and search text
 * filters the list. Callers build the launch intent with getIntent so that the current country
 * extra is present.
 */
package com.talvario.drivewell.widgets.input_phone_number;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public class CountryPickerActivity extends AppCompatActivity
        implements CountryPickerAdapter.CountryPickerListener {

    public static final String EXTRAS_COUNTRY = "EXTRAS_COUNTRY";

    private RecyclerView countriesList;
    private CountryPickerAdapter countryPickerAdapter;
    private ArrayList<Country> countries;

    /**
     * The full list in countries is never modified, so an empty query restores it. Otherwise a new
     * list keeps the names that start with the query, ignoring case; for example "ger" keeps
     * "Germany".
     */
    private void filter(String text) {
        if (text.isEmpty()) {
            countryPickerAdapter.showCountries(countries);
        } else {
            ArrayList<Country> filteredList = new ArrayList<Country>();
            for (Country c : countries) {
                if (c.name.toLowerCase().startsWith(text.toLowerCase())
                        || c.name.compareToIgnoreCase(text) == 0) {
                    filteredList.add(c);
                }
            }
            countryPickerAdapter.showCountries(filteredList);
        }
    }

    /**
     * Case-insensitive name ordering that sorts the list; the adapter's letter headers depend on
     * this order.
     */
    public static int compareByName(Country lc, Country rc) {
        return lc.name.compareToIgnoreCase(rc.name);
    }

    /**
     * The current country is required: setupCountries reads its iso2 without a null check.
     */
    public static Intent getIntent(Context context, Country currentCountry) {
        Intent intent = new Intent(context, CountryPickerActivity.class);
        intent.putExtra(EXTRAS_COUNTRY, currentCountry);
        return intent;
    }

    private void setupCountries() {
        // The current country is skipped in the loop because the adapter shows it in its own fixed
        // row above the list.
        Country currentCountry = getIntent().getParcelableExtra(EXTRAS_COUNTRY);
        Set<String> phoneNumbers =
                Collections.unmodifiableSet(PhoneNumberUtil.getInstance().getSupportedRegions());
        countries = new ArrayList<>(phoneNumbers.size());

        for (final String nextRegion : phoneNumbers) {
            if (currentCountry.iso2.compareToIgnoreCase(nextRegion) == 0) continue;

            // Only getDisplayCountry is used from this Locale, so the name comes out in the
            // device's default language.
            Locale l = new Locale(nextRegion.toLowerCase(), nextRegion.toLowerCase());
            int countryCode =
                    PhoneNumberUtil.getInstance().getCountryCodeForRegion(nextRegion);
            Country country = new Country(nextRegion, l.getDisplayCountry(), countryCode);
            countries.add(country);
        }

        // Sorting must happen before the adapter is built, because headers are derived by
        // comparing each row with the one before it.
        Collections.sort(countries, (lc, rc) -> compareByName(lc, rc));

        countryPickerAdapter = new CountryPickerAdapter(this,
                countries,
                currentCountry,
                this,
                false);
        countriesList.setAdapter(countryPickerAdapter);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.mobileentry_title_select_a_country);
    }

    @Override
    public void onCountrySelected(Country country) {
        // Reuses the launch intent as the result and overwrites the extra with the chosen country,
        // which the caller reads back.
        Intent intent = getIntent();
        intent.putExtra(EXTRAS_COUNTRY, country);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_picker);
        countriesList = findViewById(R.id.countriesList);
        setupToolbar();
        // Must run after countriesList is found, since it attaches the adapter to it.
        setupCountries();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return true;
    }

    @Override
    public void onCurrentCountrySelected() {
        // Finishes without setResult, so the caller receives the default RESULT_CANCELED and keeps
        // its country.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSearch(String search) {
        filter(search);
    }
}
