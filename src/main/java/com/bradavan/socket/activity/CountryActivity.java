/*
 * Builds the country list from a string array resource, sorts it by name and shows it with letter
 * headers; a row tap returns that country's name and code to the caller and finishes. The list
 * filled in initData is read by position in both the adapter and the item click, so the sorted
 * order is both the shown order and the one used to pick the result.
 */
package com.bradavan.socket.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;
import com.bradavan.socket.country.CountryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Country list with calling codes, opened for result by the login, register and forgot-password
 * screens. A tap returns RESULT_OK with the String extras "country_name" and "country_number"
 * (for example "+1").
 */
public class CountryActivity extends BaseActivity implements View.OnClickListener {

    TextView mTvBack;
    TextView mTvTitle;
    ListView mLvCountry;
    private CountryActivity context;
    private List<CountryModel> country_list;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_country_layout;
    }

    @Override
    protected void initView() {
        mTvBack = findViewById(R.id.mTvBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mLvCountry = findViewById(R.id.mLvCountry);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.country_title);
        // Each item is "name|number"; the sort key is the name's first letter.
        country_list = new ArrayList<>();
        for (String item : getResources().getStringArray(R.array.country_code_list)) {
            // split takes a regular expression, so the bar is escaped; each item needs a bar, or
            // parts[1] throws.
            String[] parts = item.split("\\|");
            // The key is the uppercased first character, so "canada|+1" gets "C".
            country_list.add(new CountryModel(parts[0], parts[1], parts[0].substring(0, 1).toUpperCase()));
        }
        Collections.sort(country_list, new Comparator<CountryModel>() {
            @Override
            public int compare(CountryModel a, CountryModel b) {
                // Ignoring case matches the uppercased keys, so names with the same first letter
                // sit together, which the adapter's headers rely on.
                return a.countryName.compareToIgnoreCase(b.countryName);
            }
        });
        mLvCountry.setAdapter(new CountryAdapter());
    }

    @Override
    protected void initEvents() {
        mTvBack.setOnClickListener(this);
        mLvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes country_list directly, because headers are part of a row,
                // not separate rows.
                CountryModel model = country_list.get(position);
                Intent intent = new Intent();
                intent.putExtra("country_name", model.countryName);
                intent.putExtra("country_number", model.simpleCountryNumber);
                // The result is set before finishing so that it is delivered to the caller.
                setResult(RESULT_OK, intent);
                ScreenSwitch.finish(context);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
        }
    }

    /**
     * One row a country; the first row of each letter also shows that letter above it.
     */
    private class CountryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return country_list.size();
        }

        @Override
        public CountryModel getItem(int position) {
            return country_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled, and the holder keeps the looked-up views so each row searches its
            // views only once.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.country_item, null);
                holder = new ViewHolder();
                holder.mTvLetter = convertView.findViewById(R.id.mTvLetter);
                holder.mTvCountryName = convertView.findViewById(R.id.mTvCountryName);
                holder.mTvCountryNumber = convertView.findViewById(R.id.mTvCountryNumber);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CountryModel model = country_list.get(position);
            // A header shows when the key differs from the row above: in Chad, Chile, Cuba only
            // Chad shows "C".
            if (position == 0 || !model.countrySortKey.equals(country_list.get(position - 1).countrySortKey)) {
                holder.mTvLetter.setVisibility(View.VISIBLE);
                holder.mTvLetter.setText(model.countrySortKey);
            } else {
                // Both branches set visibility because a recycled row may carry the other state;
                // GONE also drops the header's space.
                holder.mTvLetter.setVisibility(View.GONE);
            }
            holder.mTvCountryName.setText(model.countryName);
            // The row shows countryNumber, while the click result sends simpleCountryNumber.
            holder.mTvCountryNumber.setText(model.countryNumber);
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView mTvLetter;
        TextView mTvCountryName;
        TextView mTvCountryNumber;
    }
}
