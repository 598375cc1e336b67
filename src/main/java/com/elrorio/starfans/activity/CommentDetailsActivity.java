/*
 * Shows one content item's title with the comments posted on it. start puts the title and the
 * content id into the intent and opens this screen for a result. onInitData keeps the id,
 * onInitView shows the title and attaches the adapter to a vertical list, and onRequestData
 * fetches the comments for that id and hands them to the adapter. onRequestData relies on
 * contentId having already been read in onInitData.
 */
package com.elrorio.starfans.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.base.recyclerView.LinearLayoutManager;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.CommentListBean;
import com.elrorio.starfans.request.CommentListRequest;
import com.elrorio.starfans.view.TopNavigationView;

/**
 * A content's title and its comments.
 */
public class CommentDetailsActivity extends BaseActivity {
    private TopNavigationView toolbar;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private String contentId;
    /**
     * Row binder for the comment list: each Comment fills one item_comment_detail row, and only
     * its nickname and content are shown.
     */
    private final BaseQuickAdapter<CommentListBean.Comment, BaseViewHolder> adapter =
            new BaseQuickAdapter<CommentListBean.Comment, BaseViewHolder>(R.layout.item_comment_detail) {
                @Override
                protected void convert(BaseViewHolder helper, CommentListBean.Comment item) {
                    helper.setText(R.id.tv_name, item.getNickname());
                    helper.setText(R.id.tv_content, item.getContent());
                }
            };

    /**
     * requestCode goes to startActivityForResult. The screen always opens on the comments, so
     * toComments changes nothing here.
     */
    public static void start(Activity activity, int requestCode, String title, String contentId, boolean toComments) {
        Intent intent = new Intent(activity, CommentDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("contentId", contentId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void onFindView() {
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected boolean onInitData() {
        // Stays null when the intent has no "contentId" extra, and is then passed unchanged to the
        // request.
        contentId = getIntent().getStringExtra("contentId");
        return true;
    }

    @Override
    protected void onInitView() {
        toolbar.setTitle("评论详情");
        tvTitle.setText(getIntent().getStringExtra("title"));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSetListener() {
    }

    @Override
    protected void onRequestData() {
        // The list is filled once from this single request with fixed arguments; nothing else on
        // this screen asks again.
        new CommentListRequest(contentId, "", "20").execute(new RequestCallback<CommentListBean>() {
            @Override
            public void onSuccess(int code, CommentListBean data) {
                // The base callback runs first, before the adapter is touched.
                super.onSuccess(code, data);
                // setList replaces whatever the adapter held with this response's list.
                adapter.setList(data.getList());
                // Shown only while the list is empty.
                adapter.setEmptyView(R.layout.layout_empty);
            }
        });
    }

    /**
     * Finishes on any click that reaches this handler, whatever the view.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
