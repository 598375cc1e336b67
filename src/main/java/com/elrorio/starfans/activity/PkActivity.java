/*
 * Enters a PK quiz room and shows its number. The two static starters differ only in whether the
 * intent carries a "roomId" extra. onRequestData reads that extra to choose between the create
 * request and the join request, and both feed the same callback, which writes either the room
 * number or the failure message into one text view.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.R;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.PkRoomBean;
import com.elrorio.starfans.request.PkCreatRoomRequest;
import com.elrorio.starfans.request.PkJoinRoomRequest;
import com.elrorio.starfans.view.TopNavigationView;

/**
 * PK room: without "roomId" it creates a room, with one it joins that room; shows the room.
 */
public class PkActivity extends BaseActivity {

    private TopNavigationView topNavigationView;
    private TextView roomView;

    /**
     * Opens the screen with no "roomId", which makes onRequestData create a new room.
     */
    public static void creatRoom(Context context) {
        context.startActivity(new Intent(context, PkActivity.class));
    }

    /**
     * Puts the given id into the intent, so onRequestData joins that room instead of creating one.
     */
    public static void joinRoom(Context context, String roomId) {
        Intent intent = new Intent(context, PkActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pk;
    }

    @Override
    protected void onFindView() {
        topNavigationView = findViewById(R.id.toolbar);
        roomView = findViewById(R.id.tv_room);
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onInitView() {
        topNavigationView.setTitle("PK答题");
    }

    @Override
    protected void onSetListener() {
        topNavigationView.leftBtn().setOnClickListener(v -> finish());
    }

    @Override
    protected void onRequestData() {
        String roomId = getIntent().getStringExtra("roomId");
        // Only a missing extra (null) creates a room. Any non-null id, even an empty string, goes
        // to PkJoinRoomRequest.
        BaseApiRequest<PkRoomBean> request = roomId == null ? new PkCreatRoomRequest() : new PkJoinRoomRequest(roomId);
        request.execute(new RequestCallback<PkRoomBean>() {
            @Override
            public void onSuccess(int code, PkRoomBean room) {
                // On success the room id from the response is shown, whether the room was created
                // or joined.
                roomView.setText("房间号：" + room.getRoom_id());
            }

            @Override
            public void onError(int code, String msg) {
                // Failures stay on screen and are shown in the same view in place of the room
                // number.
                roomView.setText("进入房间失败：" + msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
