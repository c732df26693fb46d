/*
 * Hosts three fragments (shop, device weight, settings) in a NoScrollViewPager with a bottom tab
 * bar of three TextViews. Tab clicks go through onViewClicked to setCheck, which switches the page
 * and repaints the tabs together, so the page index and the highlighted tab stay in step. The
 * screen starts on the middle page.
 */
package com.bradavan.socket.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradavan.lib.base.BaseActivity;
import com.bradavan.lib.view.NoScrollViewPager;
import com.bradavan.socket.R;
import com.bradavan.socket.adapter.PageAdapter;
import com.bradavan.socket.fragment.DeviceWeightFragment;
import com.bradavan.socket.fragment.ShopFragment;
import com.bradavan.socket.fragment.WeightSetFragment;

import java.util.ArrayList;
import java.util.List;

public class WeightActivity extends BaseActivity {
    /**
     * Set in getLayoutId, which must therefore run before initView binds views through it.
     */
    private WeightActivity context;
    @Bind(R.id.mNvHome)
    NoScrollViewPager mNvHome;
    @Bind(R.id.mTvShop)
    TextView mTvShop;
    @Bind(R.id.mTvHome)
    TextView mTvHome;
    @Bind(R.id.mTvSet)
    TextView mTvSet;
    /**
     * The insertion order defines the page indices: 0 is shop, 1 is device weight and 2 is
     * settings. These match the numbers setCheck uses.
     */
    private List<Fragment> list;
    private ShopFragment shopFragment;//商城界面
    private DeviceWeightFragment weightFragment;
    private WeightSetFragment weightSetFragment;//设置界面

    @Override
    protected int getLayoutId() {
        context=this;
        return R.layout.activity_weight_layout;
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Relies on mNvHome and the tab views bound in initView, so initView must run first.
     */
    @Override
    protected void initData() {
        list=new ArrayList<>();
        shopFragment=new ShopFragment();
        weightFragment=new DeviceWeightFragment();
        weightSetFragment=new WeightSetFragment();
        list.add(shopFragment);
        list.add(weightFragment);
        list.add(weightSetFragment);
        mNvHome.setAdapter(new PageAdapter(getSupportFragmentManager(),list));
        // With three pages the limit is 2, so neither end page is destroyed while the other end is
        // shown. All three fragments stay attached while the user switches tabs.
        mNvHome.setOffscreenPageLimit(list.size()-1);
        mNvHome.setCurrentItem(1);
        // Paints the tab bar to match the starting page.
        setCheck(1);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(context);
    }

    @OnClick({R.id.mTvShop, R.id.mTvHome, R.id.mTvSet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvShop:
                setCheck(0);
                break;
            case R.id.mTvHome:
                setCheck(1);
                break;
            case R.id.mTvSet:
                setCheck(2);
                break;
        }
    }

    /**
     * status is the page index. The selected tab gets the weight_bg colour and its _sel icon, and
     * the other two get home_font_nor and their _nor icons. For example, setCheck(2) shows
     * WeightSetFragment and highlights mTvSet. Any value other than 0, 1 or 2 still reaches
     * setCurrentItem but leaves the tab styling unchanged.
     */
    private void setCheck(int status){
        mNvHome.setCurrentItem(status);
        switch (status) {
            case 0:
                mTvShop.setTextColor(getResources().getColor(R.color.weight_bg));
                mTvHome.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvSet.setTextColor(getResources().getColor(R.color.home_font_nor));
                // Each drawable goes in the top slot (second argument) at its intrinsic size, so
                // the icon sits above the tab label.
                mTvShop.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.toolbar_ic_shop_sel), null, null);
                mTvHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.toolbar_ic_home_nor), null, null);
                mTvSet.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.toolbar_ic_set_nor), null, null);
                break;
            case 1:
                mTvShop.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvHome.setTextColor(getResources().getColor(R.color.weight_bg));
                mTvSet.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvShop.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.toolbar_ic_shop_nor), null, null);
                mTvHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.toolbar_ic_home_sel), null, null);
                mTvSet.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.toolbar_ic_set_nor), null, null);
                break;
            case 2:
                mTvShop.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvHome.setTextColor(getResources().getColor(R.color.home_font_nor));
                mTvSet.setTextColor(getResources().getColor(R.color.weight_bg));
                mTvShop.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.toolbar_ic_shop_nor), null, null);
                mTvHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.toolbar_ic_home_nor), null, null);
                mTvSet.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.toolbar_ic_set_sel), null, null);
                break;
        }
    }
}
