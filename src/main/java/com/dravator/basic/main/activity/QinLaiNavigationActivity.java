/*
 * Shows the QinLai navigation screen by hosting QinLaiNavigationFragment in a FrameLayout built in
 * code, with no layout file; ARouter opens it by its route path.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.main.fragment.QinLaiNavigationFragment;

/**
 * The QinLai edition's start page: the quick navigation to the app's sections.
 */
@Route(path = "/main/QinLaiNagivationActivity")
public class QinLaiNavigationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs an id for the fragment transaction; content + 1 keeps it distinct
        // from the window's own content frame and gives the same id on every creation, so restored
        // fragments find their container.
        container.setId(android.R.id.content + 1);
        setContentView(container);
        // After recreation the fragment manager restores the fragment itself, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new QinLaiNavigationFragment()).commit();
        }
    }
}
