/*
 * Loads the reviewers through CentralViewModel, checks the ones preselected by the caller, lets
 * taps toggle them and returns the selection on confirm. checkers is the one list that the
 * adapter, the tap handler, showCheckers, checked and confirm all work on. Every change to it is
 * followed by a notify call on the adapter. The confirm button's label carries the checked count
 * and is refreshed after every load and toggle.
 */
package com.dravator.rmcb.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.rmcb.R;
import com.dravator.rmcb.databinding.RmcbActivityReferrerListBinding;
import com.dravator.rmcb.work.network.Result;
import com.dravator.rmcb.work.network.response.CheckerBean;
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.adapter.CheckerAdapter;
import util.ToastUtils;

/**
 * Picks reviewers one by one from the lessee's reviewers: those named in the "checkerIds" extra
 * (comma-separated) start checked, a tap on a check mark flips it, confirm returns the checked ones
 * as "ids" (joined by ","), "names" (joined by ";") and "type" 2.
 */
@Route(path = "/work/activity/CheckerSelectActivity")
public class CheckerSelectActivity extends BaseTitleActivity<RmcbActivityReferrerListBinding> {
    /**
     * Value put in the "type" result extra.
     */
    public static final int TYPE_CHECKER = 2;

    /**
     * Final, so each load clears and refills it rather than replacing it.
     */
    private final List<CheckerBean> checkers = new ArrayList<>();
    private CheckerAdapter adapter;

    @Override
    public String getTitleText() {
        return getString(R.string.rmcb_select_checker);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftImageButton(0, R.drawable.ic_back_black, v -> finish());
        adapter = new CheckerAdapter(checkers);
        adapter.setShowHead(true);
        // The toggle runs on a child-view click, not a row click. position indexes checkers
        // directly, so the adapter must show exactly that list in that order. Only the changed row
        // is redrawn.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            CheckerBean checker = checkers.get(position);
            checker.setChecked(!checker.getChecked());
            adapter.notifyItemChanged(position);
            updateConfirm();
        });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.confirmTv.setOnClickListener(v -> confirm());
        // Shows a count of 0 before any data arrives.
        updateConfirm();
        // Result's constructor is private and Success and Error are its only subclasses, so the
        // else branch always holds an Error.
        new ViewModelProvider(this).get(CentralViewModel.class).getAuditUserList().observe(this, result -> {
            if (result instanceof Result.Success) {
                showCheckers(((Result.Success<com.dravator.rmcb.work.network.response.AuditUserListResult>) result)
                        .getData().getUserList());
            } else {
                ToastUtils.show(((Result.Error<?>) result).getMsg());
            }
        });
    }

    /**
     * The preselection is reread from the intent on every result, so a later result resets any
     * toggles made in between.
     */
    private void showCheckers(List<CheckerBean> list) {
        String preIds = getIntent().getStringExtra("checkerIds");
        // Example: "7,12" splits into ["7","12"], and a reviewer with id "12" starts checked.
        // Matching is exact, so " 12" with a space would not match. An empty or missing extra
        // checks no one.
        List<String> ids = TextUtils.isEmpty(preIds) ? new ArrayList<>() : Arrays.asList(preIds.split(","));
        checkers.clear();
        // A null user list leaves the picker empty instead of throwing.
        if (list != null) {
            for (CheckerBean checker : list) {
                checker.setChecked(ids.contains(checker.getId()));
                checkers.add(checker);
            }
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    /**
     * Rebuilt on every call by scanning checkers in list order, so both the count and confirm's
     * output follow list order, not tap order.
     */
    private List<CheckerBean> checked() {
        List<CheckerBean> result = new ArrayList<>();
        for (CheckerBean checker : checkers) {
            if (checker.getChecked()) {
                result.add(checker);
            }
        }
        return result;
    }

    private void updateConfirm() {
        // rmcb_confirm_check is formatted with the count as its single argument.
        viewBinding.confirmTv.setText(getString(R.string.rmcb_confirm_check, checked().size()));
    }

    /**
     * Finishes even when nothing is checked. Then "ids" and "names" are both empty strings.
     */
    private void confirm() {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (CheckerBean checker : checked()) {
            ids.add(checker.getId());
            names.add(checker.getName());
        }
        Intent result = new Intent();
        result.putExtra("ids", TextUtils.join(",", ids));
        // Ids are joined with "," and names with ";", in the same order. Two checked reviewers
        // give ids "7,12" and names "A;B".
        result.putExtra("names", TextUtils.join(";", names));
        result.putExtra("type", TYPE_CHECKER);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
