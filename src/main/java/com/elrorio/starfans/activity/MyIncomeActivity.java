/*
 * Shows the signed-in user's income. onRequestData sends MyIncomeRequest, parses the raw string
 * reply as JSON and writes the value into the text view. A reply that is not valid JSON is routed
 * to the same onError as a request failure, so both show up as a toast.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.library.utils.UIToast;
import com.elrorio.starfans.R;
import com.elrorio.starfans.request.MyIncomeRequest;
import com.elrorio.starfans.view.TopNavigationView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收益: the signed-in user's income, from MyIncomeRequest's {"income": N}.
 */
public class MyIncomeActivity extends BaseActivity {
    private TextView incomeView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyIncomeActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void onFindView() {
        TopNavigationView toolbar = findViewById(R.id.toolbar);
        // Back goes through onBackPressed rather than finish, so any back handling in the activity
        // chain still runs.
        toolbar.leftBtn().setOnClickListener(view -> onBackPressed());
        toolbar.setTitle("我的收益");
        incomeView = findViewById(R.id.tv_income);
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onSetListener() {
    }

    @Override
    protected void onRequestData() {
        new MyIncomeRequest().execute(new RequestCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                try {
                    // optString turns a number into text and gives "" when the key is missing. For
                    // example, {"income": 12.5} shows "收益: 12.5", and {} shows "收益: " with nothing
                    // after it.
                    incomeView.setText("收益: " + new JSONObject(data).optString("income"));
                } catch (JSONException e) {
                    // This calls this callback's own onError, so the parse error's message is
                    // shown as a toast.
                    onError(code, e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                UIToast.show(context, msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
