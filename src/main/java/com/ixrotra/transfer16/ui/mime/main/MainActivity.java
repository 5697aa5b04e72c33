/*
 * Hosts the app's four main pages in a ViewPager2 and keeps the pager in step with a row of four
 * radio buttons. initView builds the fragments and the buttons into two lists whose indexes are
 * the pager positions, so button i always belongs to page i. Checking a button moves the pager.
 * Selecting a page checks the matching button while its listener is detached, so the two never
 * drive each other in a loop. Swiping is switched off, so page changes come from the buttons.
 */
package com.ixrotra.transfer16.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.sqmzcu.iom.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseViewModel;
import com.viterbi.common.base.NetworkStateListener;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.ixrotra.transfer16.databinding.ActivityMainBinding;
import com.ixrotra.transfer16.ui.mime.main.fra.MyMainFragment;
import com.ixrotra.transfer16.ui.mime.main.fra.OneMainFragment;
import com.ixrotra.transfer16.ui.mime.main.fra.ThreeMainFragment;
import com.ixrotra.transfer16.ui.mime.main.fra.TwoMainFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, BaseViewModel> implements NetworkStateListener {

    /**
     * Buttons in pager order. onPageSelected picks the button to check by position, so this list
     * must match mFragmentList index for index.
     */
    List<RadioButton> radiobuttons = new ArrayList<>(); //rb的集合
    List<Fragment> mFragmentList = new ArrayList<>();//管理fragment的集合

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;

    /**
     * Acts only on the button that became checked and ignores the call for the button losing its
     * check, so each tap moves the pager once. For example, tapping rb_three calls
     * setCurrentItem(2), which shows threeFra.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked){
                switch (buttonView.getId()){
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;

                }
            }
        }
    };

    @Override
    public void onClickCallback(View v) {

    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        //实例化fragment
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        //添加fra到list中
        mFragmentList.add(oneFra); //0
        mFragmentList.add(twoFra); //1
        mFragmentList.add(threeFra);//2
        mFragmentList.add(myFra); //3
        //管理按钮的集合
        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);
        //适配器集合fra
        MainPager2Adapter adapter = new MainPager2Adapter(this, mFragmentList);
        //vp2管理的fra个数
        binding.mainPage.setOffscreenPageLimit(4);
        binding.mainPage.setAdapter(adapter);
        //把vp2的滑动功能关闭
        binding.mainPage.setUserInputEnabled(false);
        //vp2的页面切换监听
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                //rb的操作
                RadioButton radioButton = radiobuttons.get(position);
                //移除监听
                radioButton.setOnCheckedChangeListener(null);
                //被选中
                radioButton.setChecked(true);
                //恢复监听
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        //初始化监听
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        // Hands the activity to CoreManager only after all pages and listeners are in place.
        CoreManager.getInstance().initMain(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the data binding layout right after the base onCreate. The binding fields used in
        // initView come from this layout.
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void networkstateChange(boolean connected) {
    }

}
