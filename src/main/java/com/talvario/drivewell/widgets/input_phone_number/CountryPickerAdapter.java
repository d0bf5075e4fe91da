package com.talvario.drivewell.widgets.input_phone_number;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

import java.util.ArrayList;

/**
 * Shows a RecyclerView whose first two rows are fixed: a search box at position 0 and the current
 * country at position 1. These are followed by the country rows, each with a letter header where
 * its first letter changes. Typing in the search box calls the listener's onSearch. The activity
 * then filters and passes a new list to showCountries, which rebinds every row, including the
 * search row. Taps on a country or on the current-country row are also forwarded to the listener.
 */
public class CountryPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of fixed rows ahead of the countries; positions 0 and 1.
     */
    private static final int ADDITIONAL_ITEMS = 2;
    private static final int SEARCH_VIEW_TYPE = 100;
    private static final int CURRENT_COUNTRY_VIEW_TYPE = 200;
    private static final int COUNTRY_VIEW_TYPE = 300;
    private final LayoutInflater inflater;
    private final Country currentCountry;
    private final CountryPickerListener listener;
    private ArrayList<Country> countries;

    /**
     * Takes an index into countries (already shifted past the fixed rows). It returns the row's
     * first letter when that letter differs, ignoring case, from the previous row's; otherwise it
     * returns null. For example, "Germany" after "France" gives "G", and "Ghana" after "Germany"
     * gives null. Index 0 always gets a header. Names must be non-empty for substring(0, 1).
     */
    private String getGroupName(int recyclerPosition) {
        int position = recyclerPosition;
        if (position == 0) {
            Country groupCountry = countries.get(position);
            return groupCountry.name.substring(0, 1);
        } else {
            Country groupCountry = countries.get(position);
            Country constCountry = countries.get(position - 1);
            return groupCountry.name.substring(0, 1)
                    .compareToIgnoreCase(constCountry.name.substring(0, 1)) != 0 ?
                    groupCountry.name.substring(0, 1) :
                    null;
        }
    }

    @Override public int getItemCount() {
        // For example, 3 countries give 5 rows.
        return countries.size() + ADDITIONAL_ITEMS;
    }

    @Override public int getItemViewType(int recyclerPosition) {
        switch (recyclerPosition) {
            case 0:
                return SEARCH_VIEW_TYPE;
            case 1:
                return CURRENT_COUNTRY_VIEW_TYPE;
            default:
                return COUNTRY_VIEW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int recyclerPosition) {
        int itemViewType = getItemViewType(recyclerPosition);
        switch (itemViewType) {
            case CURRENT_COUNTRY_VIEW_TYPE:
                CurrentCountryViewHolder currentCountryViewHolder =
                        (CurrentCountryViewHolder) holder;
                currentCountryViewHolder.bind(this.currentCountry, listener);
                break;
            case SEARCH_VIEW_TYPE:
                SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
                searchViewHolder.bind(listener);
                break;
            default:
                // Shifts past the search and current-country rows, so recycler position 2 maps to
                // countries index 0.
                int position = recyclerPosition - 2;
                Country country = countries.get(position);
                CountryPickerViewHolder cHold = (CountryPickerViewHolder) holder;
                cHold.bind(country, this.getGroupName(position), listener);
        }
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case CURRENT_COUNTRY_VIEW_TYPE:
                return new CurrentCountryViewHolder(
                        inflater.inflate(R.layout.item_current_country, parent, false)
                );
            case SEARCH_VIEW_TYPE:
                return new SearchViewHolder(inflater.inflate(R.layout.item_search, parent, false));
            default:
                return new CountryPickerViewHolder(
                        inflater.inflate(R.layout.item_country, parent, false)
                );
        }
    }

    /**
     * Replaces the list reference instead of copying it. notifyDataSetChanged rebinds every
     * visible row, the search row included.
     */
    public void showCountries(ArrayList<Country> newCountries) {
        this.countries = newCountries;
        notifyDataSetChanged();
    }

    public static class CountryPickerViewHolder extends RecyclerView.ViewHolder {

        private final TextView countryName;
        private final TextView countryCode;
        private final TextView groupNameView;
        private final View dividerLong;
        private final View dividerShort;

        public CountryPickerViewHolder(View itemView) {
            super(itemView);
            this.countryName = itemView.findViewById(R.id.countryName);
            this.countryCode = itemView.findViewById(R.id.countryCode);
            this.groupNameView = itemView.findViewById(R.id.groupName);
            this.dividerLong = itemView.findViewById(R.id.dividerLong);
            this.dividerShort = itemView.findViewById(R.id.dividerShort);
        }

        /**
         * A non-null groupName shows the header letter with the long divider; null hides the
         * header and shows the short divider. The click listener is replaced on each bind, so a
         * recycled view reports the country it currently shows.
         */
        public void bind(
                Country country,
                String groupName,
                CountryPickerListener listener
        ) {
            if (groupName != null) {
                groupNameView.setVisibility(View.VISIBLE);
                groupNameView.setText(groupName);
                dividerLong.setVisibility(View.VISIBLE);
                dividerShort.setVisibility(View.GONE);

            } else {
                groupNameView.setVisibility(View.GONE);
                dividerLong.setVisibility(View.GONE);
                dividerShort.setVisibility(View.VISIBLE);
            }
            countryName.setText(country.name);
            // Shown with a plus sign, for example "+49".
            countryCode.setText("+" + country.countryCode);
            itemView.setOnClickListener(new CountryClickListener(country, listener));
        }

        static class CountryClickListener implements View.OnClickListener {

            private final CountryPickerListener listener;
            private final Country country;

            public CountryClickListener(
                    Country country,
                    CountryPickerListener listener
            ) {
                this.listener = listener;
                this.country = country;
            }

            @Override
            public void onClick(View v) {
                notifyCountrySelected(listener, country, v);
            }
        }

        /**
         * Forwards the tapped country to the listener; the View argument is not used.
         */
        public static void notifyCountrySelected(
                CountryPickerListener listener,
                Country country,
                View v
        ) {
            listener.onCountrySelected(country);
        }
    }

    public static class CurrentCountryViewHolder extends RecyclerView.ViewHolder {

        private final TextView countryName;
        private final TextView countryCode;

        public CurrentCountryViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.countryName);
            countryCode = itemView.findViewById(R.id.countryCode);
        }

        public void bind(Country country, CountryPickerListener listener) {
            countryName.setText(country.name);
            countryCode.setText("+" + country.countryCode);

            // Guards against a null listener, so the row is still clickable without one.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCurrentCountrySelected();
                }
            });

        }
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        private final EditText search;
        private final ImageView searchIcon;
        /**
         * Kept so the next bind can detach it. Every keystroke triggers a rebind through
         * showCountries, and without the removal the watchers would pile up and each call
         * onSearch.
         */
        private TextWatcher watcher;

        public SearchViewHolder(View itemView) {
            super(itemView);
            this.search = itemView.findViewById(R.id.search);
            this.searchIcon = itemView.findViewById(R.id.searchIcon);
        }

        public void bind(CountryPickerListener listener) {
            // The icon's initial state comes from the text already in the field, since a rebind
            // can happen while a query is typed.
            if (search.getText().toString().isEmpty()) {
                // Resource id 0 clears the image, so the icon only appears as a clear button when
                // there is text.
                searchIcon.setImageResource(0);
            } else {
                searchIcon.setImageResource(R.drawable.ic_baseline_close);
            }
            if (watcher != null) {
                search.removeTextChangedListener(watcher);
            }
            watcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence string, int arg1, int arg2, int arg3) {
                    // Sends the whole current text on each change; the activity filters
                    // synchronously, which causes this holder to be bound again.
                    listener.onSearch(string.toString());
                    if (string.toString().isEmpty()) {
                        searchIcon.setImageResource(0);
                    } else {
                        searchIcon.setImageResource(R.drawable.ic_baseline_close);
                    }
                }
            };
            search.addTextChangedListener(watcher);

            // Setting empty text fires onTextChanged, which restores the full list and hides the
            // icon.
            searchIcon.setOnClickListener(v -> search.setText(""));
        }
    }

    /**
     * sideToSide is accepted but not stored. The countries list is kept by reference.
     */
    public CountryPickerAdapter(
            Context context,
            ArrayList<Country> countries,
            Country currentCountry,
            CountryPickerListener listener,
            boolean sideToSide
    ) {
        this.countries = countries;
        this.currentCountry = currentCountry;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Implemented by CountryPickerActivity to receive a chosen country, a tap on the current
     * country, and each change of the search text.
     */
    public interface CountryPickerListener {
        void onCountrySelected(Country country);

        void onCurrentCountrySelected();

        void onSearch(String search);
    }
}
