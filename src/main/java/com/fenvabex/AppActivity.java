package com.fenvabex;

import android.app.Activity;
import android.os.Bundle;

import com.fenvabex.libconfig.WJUtilsVIVO;

import wj.utils.WJUtils;
import wj.utils.WJUtilsInterface;

/**
 * The game's activity: starts WJUtilsVIVO and forwards its lifecycle and the back key to it.
 */
public class AppActivity extends Activity implements WJUtilsInterface {
    /**
     * Assigned in onCreate; every later callback calls it, so it must exist before onStart.
     */
    private WJUtils mWJUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWJUtils = new WJUtilsVIVO();
        // Started with this activity, which it can read back through getActivity.
        mWJUtils.start(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mWJUtils.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mWJUtils.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWJUtils.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWJUtils.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks, WJUtils is told before super, while the activity is not yet
        // destroyed.
        mWJUtils.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Not passed to super: WJUtils decides whether and when the game closes.
        mWJUtils.onBackPressed();
    }
}
