/*
 * Shows the strings "0" to "4" in a RecyclerView through RenlingDataAdapter and toggles an edit
 * mode from the title bar. Tapping the right text view calls edit, which swaps the back view
 * between an icon and the "all" text, relabels itself, shows or hides mLlEdit and tells the
 * adapter the new mode. Tapping the back view finishes the screen.
 */
package com.bradavan.socket.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.tools.ScreenSwitch;
import com.bradavan.socket.R;
import com.bradavan.socket.adapter.RenlingDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class GetDataActivity extends BaseActivity {

    @Bind(R.id.mTvBack)
    TextView     mTvBack;
    @Bind(R.id.mTvRight)
    TextView     mTvRight;
    @Bind(R.id.mTvTitle)
    TextView     mTvTitle;
    @Bind(R.id.mRvData)
    RecyclerView mRvData;
    @Bind(R.id.mSRefresh)
    SwipeRefreshLayout mSRefresh;
    @Bind(R.id.mLlEdit)
    LinearLayout mLlEdit;

    private GetDataActivity context;
    private List<String>    data_list;
    private RenlingDataAdapter adapter;
    /**
     * True means the next tap on mTvRight shows the edit controls, so the adapter, whose true
     * means edit mode, receives the flipped value negated.
     */
    private boolean isEdit = true;

    @Override
    protected int getLayoutId()
    {
        // context is set here, so getLayoutId must run before initView binds through it.
        context = this;
        return R.layout.activity_get_data_layout;
    }

    @Override
    protected void initView()
    {
        ButterKnife.bind(context);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData()
    {
        mTvTitle.setText(R.string.renling_title);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.edit);

        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        mRvData.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        mRvData.setLayoutManager(layoutManager);
        data_list = new ArrayList<>();
        // Five entries, "0" through "4", built from the loop index.
        for (int i = 0; i < 5; i++) {
            data_list.add(i + "");
        }
        adapter = new RenlingDataAdapter(context, data_list);
        mRvData.setAdapter(adapter);

    }

    @OnClick({R.id.mTvBack, R.id.mTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBack:
                ScreenSwitch.finish(context);
                break;
            case R.id.mTvRight:
                edit();
                break;
        }
    }

    private void edit()
    {
        // Tracing from the start: isEdit is true, so the first tap takes the else branch, shows
        // "all", "complete" and the edit bar, then isEdit becomes false and the adapter gets true.
        // The second tap restores the back icon and edit label and sends false.
        if (!isEdit)
        {
            mTvBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_ic_back_white, 0, 0, 0);
            mTvBack.setText("");
            mTvRight.setText(R.string.edit);
            // INVISIBLE keeps the bar's space in the layout, so the list does not shift when edit
            // mode toggles.
            mLlEdit.setVisibility(View.INVISIBLE);
        }else
        {
            mTvBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvBack.setText(R.string.all);
            mTvRight.setText(R.string.complete);
            mLlEdit.setVisibility(View.VISIBLE);
        }
        isEdit = !isEdit;
        adapter.setEdit(!isEdit);
    }
}
