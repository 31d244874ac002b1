/*
 * Hosts two diagnosis lists, to-do and done, as fragments that share one container and are swapped
 * by a radio group of tabs. initViews finds the views, initData reuses or creates both fragments,
 * and setListener wires the tabs and selects the first one, which shows the to-do list.
 * switchContent adds a fragment under its class name as tag on first use, and after that only
 * hides and shows, so each fragment keeps its state while the other tab is visible.
 */
package com.zenrodor.gardencontrol;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrodor.gardencontrol.fragment.DiagnosedDoneFragment;
import com.zenrodor.gardencontrol.fragment.DiagnosedToDoFragment;

/**
 * 专家会诊列表页面
 */
public class ExpertDiagnosisActivity extends BaseActivity {

    private RadioGroup mRadioGroup;
    private TextView titleTv;
    /**
     * Shown by the tab_points_record tab; the done fragment below is shown by tab_points_consume.
     */
    private DiagnosedToDoFragment mUndoFrag;
    private DiagnosedDoneFragment mDoneFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group_view);
        titleTv = (TextView) findViewById(R.id.title_tv);
    }

    @Override
    protected void initData() {
        // titleTv is assigned in initViews, so that method must have run before this one.
        titleTv.setText(R.string.expert_diagnosis);
        // After a recreation the fragment manager has already restored both tabs; keep those.
        mUndoFrag = (DiagnosedToDoFragment) getFragmentManager().findFragmentByTag(DiagnosedToDoFragment.class.getName());
        mDoneFrag = (DiagnosedDoneFragment) getFragmentManager().findFragmentByTag(DiagnosedDoneFragment.class.getName());
        // Fragments created here are not attached yet; switchContent adds each one the first time
        // its tab is selected.
        if (mUndoFrag == null) {
            mUndoFrag = new DiagnosedToDoFragment();
        }
        if (mDoneFrag == null) {
            mDoneFrag = new DiagnosedDoneFragment();
        }
    }

    @Override
    protected void setListener() {
        // The listener is attached before the first tab is checked so that the check can reach
        // switchContent and fill the container.
        mRadioGroup.setOnCheckedChangeListener(new TabChangeListener());
        ((RadioButton) findViewById(R.id.tab_points_record)).setChecked(true);
    }

    public void switchContent(Fragment switchNewFrag) {
        FragmentTransaction mFragmentTransaction = getFragmentManager().beginTransaction();
        Fragment curFragment = getFragmentManager().findFragmentById(R.id.fragment_content);
        // An empty container means nothing is visible, so the fragment is added without hiding
        // anything; the class-name tag is what initData looks up after a recreation.
        if (curFragment == null) {
            mFragmentTransaction.add(R.id.fragment_content, switchNewFrag, switchNewFrag.getClass().getName()).commitAllowingStateLoss();
        } else {
            // Both fragments are hidden first so that only the new one stays visible, whether it
            // is then added or shown.
            hideFragments(mFragmentTransaction);
            if (!switchNewFrag.isAdded()) {
                mFragmentTransaction.add(R.id.fragment_content, switchNewFrag, switchNewFrag.getClass().getName()).commitAllowingStateLoss();
            } else {
                mFragmentTransaction.show(switchNewFrag).commitAllowingStateLoss();
            }
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mDoneFrag != null && mDoneFrag.isAdded()) {
            transaction.hide(mDoneFrag);
        }
        if (mUndoFrag != null && mUndoFrag.isAdded()) {
            transaction.hide(mUndoFrag);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_diagnosis;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    private class TabChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.tab_points_record:
                    switchContent(mUndoFrag);
                    break;
                case R.id.tab_points_consume:
                    switchContent(mDoneFrag);
                    break;

                default:
                    break;
            }
        }
    }
}
