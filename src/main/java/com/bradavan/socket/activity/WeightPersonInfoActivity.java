/*
 * Each row of a personal info screen opens an EditDataDialog over a list that is built fresh on
 * every click. A show method seeds the shared field picked with the list's first item. The
 * dialog's position callback then overwrites picked as the wheel moves, and confirm writes it as a
 * string to shared preferences. After show, a post on handler sets the dialog's status to 0, 1 or
 * 2 depending on the row.
 */
package com.bradavan.socket.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.lib.tools.UtilSharedPreference;
import com.bradavan.socket.R;
import com.bradavan.socket.view.EditDataDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with sex, height and weight rows. Each row opens a picker dialog over a fixed list of
 * values; Confirm keeps the value last picked ("sex", "height" in cm, "weight" in kg).
 */
public class WeightPersonInfoActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView mTvBack;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mRlSex)
    RelativeLayout mRlSex;
    @Bind(R.id.mRlHeight)
    RelativeLayout mRlHeight;
    @Bind(R.id.mRlWeight)
    RelativeLayout mRlWeight;
    /**
     * Self reference set in getLayoutId. The bind call, the dialogs and the preference writes all
     * use it, so it is null until getLayoutId has run.
     */
    private WeightPersonInfoActivity context;
    /**
     * Created in initData and used only to post the delayed setStatus calls, so a row clicked
     * before initData would fail on a null handler.
     */
    private Handler handler;
    // The value on the open dialog's wheel, which opens on its first value.
    private String picked;

    @Override
    protected int getLayoutId() {
        context = this;
        return R.layout.activity_weight_person_info_layout;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        // Fills the @Bind fields; initData reads mTvTitle, which stays null until this bind has
        // run.
        ButterKnife.bind(context);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.person_info);
        handler = new Handler();
    }

    @OnClick({R.id.mRlSex, R.id.mRlHeight, R.id.mRlWeight, R.id.mTvBack})
    public void onViewClicked(View view) {
        // Any id not listed falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mRlSex:
                showSexDialog();
                break;
            case R.id.mRlHeight:
                showHeightDialog();
                break;
            case R.id.mRlWeight:
                showWeightDialog();
                break;
        }
    }

    private void showWeightDialog() {
        final List<Integer> list = new ArrayList<>();
        // Weight choices run from 0 to 150 inclusive: 151 entries, where position n means n kg.
        for (int i = 0; i < 151; i++) {
            list.add(i);
        }
        // Reseeding matters because picked is shared by all three dialogs. Confirm without moving
        // the wheel saves "0" here, not a value left over from an earlier dialog.
        picked = list.get(0) + "";
        final EditDataDialog dialog = new EditDataDialog<Integer>(context, new EditDataDialog.OnEditDataListener() {
            @Override
            public void confirm() {
                UtilSharedPreference.saveString(context, "weight", picked);
            }

            @Override
            public void pickerValusPosition(int position) {
                // position indexes list, so it must lie in 0..150; list.get throws for anything
                // outside that range.
                int weight = list.get(position);
                Log.e(Tag, "weight===" + weight);
                picked = weight + "";
            }
        }, list);
        // setStatus(2) runs 100 ms later on handler's thread, so it always comes after the show
        // call below.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.setStatus(2);
            }
        }, 100);
        dialog.show();
    }

    private void showHeightDialog() {
        final List<Integer> list = new ArrayList<>();
        // Height choices run from 50 to 250 cm: 201 entries, where position n maps to n + 50. For
        // example, position 120 gives 170.
        for (int i = 50; i < 251; i++) {
            list.add(i);
        }
        // Confirm with the wheel untouched saves "50".
        picked = list.get(0) + "";
        final EditDataDialog dialog = new EditDataDialog<Integer>(context, new EditDataDialog.OnEditDataListener() {
            @Override
            public void confirm() {
                UtilSharedPreference.saveString(context, "height", picked);
            }

            @Override
            public void pickerValusPosition(int position) {
                int height = list.get(position);
                Log.e(Tag, "height===" + height);
                picked = height + "";

            }
        }, list);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.setStatus(1);
            }
        }, 100);
        dialog.show();
    }

    private void showSexDialog() {
        final List<String> list = new ArrayList<>();
        // Two options: position 0 picks the first string and position 1 the second, and the first
        // is the default picked value.
        list.add("\u7537");
        list.add("\u5973");
        picked = list.get(0);
        final EditDataDialog dialog = new EditDataDialog<String>(context, new EditDataDialog.OnEditDataListener() {
            @Override
            public void confirm() {
                // Stores the picked string itself, not its position.
                UtilSharedPreference.saveString(context, "sex", picked);
            }

            @Override
            public void pickerValusPosition(int position) {
                String sex = list.get(position);
                Log.e(Tag, "sex===" + sex);
                picked = sex;
            }
        }, list);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Status 0 here, against 1 for height and 2 for weight, so each dialog gets its
                // own code.
                dialog.setStatus(0);
            }
        }, 100);
        dialog.show();
    }
}
