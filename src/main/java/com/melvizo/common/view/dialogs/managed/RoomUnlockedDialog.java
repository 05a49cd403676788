/*
 * Announces an unlocked room by formatting its name into a string resource pattern. No dismisses
 * without a result; Yes dismisses and then reports ENTER_UNLOCKED_ROOM with the room's minimum
 * bet.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.RoomDialogDataVO;

public class RoomUnlockedDialog extends ManagedDialog {

    private CommonButton btnYes;
    private CommonButton btnNo;

    public RoomUnlockedDialog(final Context context, final OnDialogResultListener dialogResultListener, final RoomDialogDataVO roomDataVO) {
        super(context, dialogResultListener, "room_unlocked_dialog_layout");

        btnNo = (CommonButton)findViewById("dialogNegativeButton");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnYes = (CommonButton)findViewById("dialogPositiveButton");
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here dismiss precedes onResult; roomDataVO is a captured final constructor
                // parameter, not a field, so it is still readable after dismissal.
                dismiss();
                dialogResultListener.onResult(eDialogsActions.ENTER_UNLOCKED_ROOM, roomDataVO.getMinBet());
            }
        });

        CommonTextView textLine2TextView = (CommonTextView)findViewById("roomUnlockedDialogText2");
        // The room name fills the pattern's placeholder; the other text lines come from the layout
        // as is.
        textLine2TextView.setText(String.format(ResourceUtil.getString(context, "room_unlocked_text_line_2"), roomDataVO.getRoomName()));
    }

    @Override
    public String getDialogName() {
        return "New Bingo Room Unlocked";
    }
}
