package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A star's page: the same view of the user as UserDetailActivity.
 */
public class ActorDetailsNewActivity extends UserDetailActivity {

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, ActorDetailsNewActivity.class);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }
}
