package com.bradavan.socket.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.country.CountryModel;

import org.robolectric.shadows.ShadowActivity;

/** The account screens' tests: picking a country as a user does, from the screen that opens the list. */
public abstract class AccountTest extends AppTest {

    /** Taps the country row of from, taps the country in the list and hands the answer back. */
    protected void pickCountry(Activity from, String name) {
        click(from, R.id.mRlCountry);
        ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
        Activity country = follow(from);
        ListView list = (ListView) country.findViewById(R.id.mLvCountry);
        int i = 0;
        while (!((CountryModel) list.getAdapter().getItem(i)).countryName.equals(name)) {
            i++;
        }
        list.performItemClick(null, i, i);
        shadowOf(from).receiveResult(request.intent, shadowOf(country).getResultCode(),
                shadowOf(country).getResultIntent());
        idle();
    }
}
