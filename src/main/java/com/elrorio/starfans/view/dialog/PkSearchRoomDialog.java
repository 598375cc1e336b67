package com.elrorio.starfans.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.elrorio.starfans.R;

/**
 * Asks for a PK room code; "进入" hands the typed code (trimmed) to the listener.
 */
public class PkSearchRoomDialog extends Dialog {

    public interface OnSearchListener {
        void onSearch(String roomCode);
    }

    public PkSearchRoomDialog(Context context, OnSearchListener listener) {
        super(context, R.style.TransparentDialog);
        setContentView(R.layout.dialog_pk_search_room);
        EditText roomCode = findViewById(R.id.et_room_code);
        findViewById(R.id.btn_enter).setOnClickListener(v -> listener.onSearch(roomCode.getText().toString().trim()));
    }
}
