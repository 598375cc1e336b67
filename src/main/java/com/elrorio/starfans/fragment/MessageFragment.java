/*
 * Shows a paged, pull-to-refresh list of messages of one of five types, chosen by a row of title
 * views where child i stands for type i + 1. setType records the type, marks its title, reloads
 * from page 1 and passes the type to the adapter. getData sends the type as a string with the page
 * number, then either replaces or extends the rows and sets the adapter's load-more state. An
 * empty first page or a failed request shows an error or empty layout, depending on the code.
 * Tapping a row acts according to the type; a child click in a row toggles following for that
 * row's user.
 */
package com.elrorio.starfans.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrorio.library.base.BaseFragment;
import com.elrorio.library.base.recyclerView.LinearLayoutManager;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.R;
import com.elrorio.starfans.activity.CommentDetailsActivity;
import com.elrorio.starfans.activity.UserDetailActivity;
import com.elrorio.starfans.adapter.MessageAdapter;
import com.elrorio.starfans.bean.MessageBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.request.FollowRequest;
import com.elrorio.starfans.request.GetMessageRequest;
import com.elrorio.starfans.request.UnFollowRequest;

public class MessageFragment extends BaseFragment {

    private RecyclerView mRecycleView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 1-based number of the last requested page; getData sets or advances it before each request
     * and moves it back when a load-more fails.
     */
    private int page = 1;
    private MessageAdapter messageAdapter;
    private LinearLayout emptyView;
    /**
     * The titles of types 1 to 5 above the list; the shown type's title is marked.
     */
    private ViewGroup typeTitles;
    /**
     * Ranges over 1 to 5 to match the title children; it picks both the request type and what a
     * row tap does.
     */
    private int type = 1;
    /**
     * setType came before the views existed; onSetListener applies it.
     */
    private boolean typePending;

    @Override
    public int onCreateView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onCreateOnce() {

    }

    @Override
    protected void onFindView(View rootView) {
        mRecycleView = rootView.findViewById(R.id.recycle_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_layout);
        emptyView = rootView.findViewById(R.id.empty_view);
        typeTitles = rootView.findViewById(R.id.message_types);
    }

    @Override
    protected void onRequestData(boolean isVisible) {

    }

    @Override
    protected void onInitView(View mParent) {
        // setType treats a null adapter as a sign that the views are not ready yet, so the adapter
        // must be created here before any type is applied.
        messageAdapter = new MessageAdapter(R.layout.item_message);
        mRecycleView.setAdapter(messageAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageBean messageBean = (MessageBean) adapter.getItem(position);

                // Type 1 puts the message content into the tapped row's content view, type 2 opens
                // the sender's user page by ouid, and types 3 to 5 open comment details with the
                // same arguments; any other type does nothing.
                switch (type) {
                    case 1:
                        TextView textView = view.findViewById(R.id.content);
                        textView.setText(messageBean.getContent());
                        break;

                    case 2:
                        Intent intent = new Intent(context,
                                UserDetailActivity.class);
                        intent.putExtra("userId", messageBean.getOuid());
                        startActivity(intent);
                        break;

                    case 3:
                        CommentDetailsActivity.start(getActivity(), 0, messageBean.getTitle(), messageBean.getContentid(), false);
                        break;
                    case 4:
                        CommentDetailsActivity.start(getActivity(), 0, messageBean.getTitle(), messageBean.getContentid(), false);
                        break;
                    case 5:
                        CommentDetailsActivity.start(getActivity(), 0, messageBean.getTitle(), messageBean.getContentid(), false);
                        break;

                }
            }
        });
    }

    @Override
    protected void onSetListener(View mParent) {

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getData(true);
        });

        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //关注 / 取消关注
            doFollow(position);
        });

        // Reaching the last row loads the next page.
        messageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData(false));

        for (int i = 0; i < typeTitles.getChildCount(); i++) {
            // Each listener captures its own titleType: the first child sets type 1 and the fifth
            // sets type 5.
            int titleType = i + 1;
            typeTitles.getChildAt(i).setOnClickListener(v -> setType(titleType));
        }
        // Replays a type set before the views existed, now that the adapter and titles exist.
        if (typePending) {
            typePending = false;
            setType(type);
        }
    }


    /**
     * Reloads from page 1 at once. Before the views and adapter exist, the type is only kept and
     * loaded once they do.
     */
    public void setType(int type) {
        this.type = type;
        if (messageAdapter == null) {
            typePending = true;
            return;
        }
        for (int i = 0; i < typeTitles.getChildCount(); i++) {
            // Only the title whose index + 1 equals the type is marked; all the others are
            // cleared.
            typeTitles.getChildAt(i).setSelected(i + 1 == type);
        }
        getData(true);

        messageAdapter.setFragmentType(type);
    }


    private void getData(boolean isRefresh) {
        // Example: after pages 1 and 2 are loaded, page is 2, so a load-more asks for page 3; if
        // that fails, onError sets it back to 2 so the retry asks for page 3 again.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        new GetMessageRequest(type + "", page).execute(new RequestCallback<BaseApiListBean<MessageBean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh spinner once the request is done.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(int code, BaseApiListBean<MessageBean> data) {
                super.onSuccess(code, data);
                // A refresh drops the old rows before the new page is added, so changing types
                // does not mix lists.
                if (isRefresh) {
                    messageAdapter.getData().clear();
                }
                // An empty first page goes through onError with code 0, which marks load-more
                // failed and shows the empty layout rather than the error layout.
                if (data.getList().size() == 0 && page == 1) {
                    messageAdapter.notifyDataSetChanged();
                    onError(0, "");
                } else {
                    messageAdapter.addData(data.getList());
                    messageAdapter.notifyDataSetChanged();
                }
                // An empty page is the end of the list.
                if (data.getList().size() == 0) {
                    messageAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    messageAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                messageAdapter.getLoadMoreModule().loadMoreFail();
                // A retry asks for the failed page again.
                if (!isRefresh) {
                    page--;
                }
                // Code -1002 shows the error layout; every other code, including the 0 used for an
                // empty first page, shows the empty layout.
                if (code == -1002) {
                    messageAdapter.setEmptyView(R.layout.layout_error);

                } else {
                    messageAdapter.setEmptyView(R.layout.layout_empty);
                }
            }
        });

    }


    //点击取消关注 关注
    private void doFollow(int position) {
        // The row is read at tap time, and its follow flag decides whether to unfollow or follow.
        MessageBean messageBean = messageAdapter.getData().get(position);
        if (messageBean.getIs_follow()) {
            new UnFollowRequest(messageBean.getOuid()).execute(new RequestCallback<Object>() {
                @Override
                public void onSuccess(int code, Object data) {
                    super.onSuccess(code, data);
                    //取消关注成功，更新关注状态
                    for (MessageBean item : messageAdapter.getData()) {
                        if (item != null && item.getOuid().equals(messageBean.getOuid())) {
                            item.setIs_follow(false);
                        }
                    }
                    messageAdapter.notifyDataSetChanged();
                }
            });
        } else {
            new FollowRequest(messageBean.getOuid()).execute(new RequestCallback<Object>() {
                @Override
                public void onSuccess(int code, Object data) {
                    super.onSuccess(code, data);
                    //更新关注状态
                    for (MessageBean item : messageAdapter.getData()) {
                        if (item != null && item.getOuid().equals(messageBean.getOuid())) {
                            item.setIs_follow(true);
                        }
                    }
                    messageAdapter.notifyDataSetChanged();
                }
            });
        }
    }


}
