/*
 * Tells the player a room is locked; the OK button only dismisses and no result is reported. The
 * text depends on doHaveAchievments, filling either the room name and minimum-bet lines or a fixed
 * unlock hint.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.RoomDialogDataVO;

public class RoomLockedDialog extends ManagedDialog {

    private CommonButton okButton;

    public RoomLockedDialog(final Context context, final OnDialogResultListener dialogResultListener, final RoomDialogDataVO roomDataVO) {
        super(context, dialogResultListener, "room_locked_dialog_layout");

        okButton = (CommonButton)findViewById("RoomLockedDialogOKButton");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Empty defaults mean the second and third text views are blanked when the room has no
        // achievements.
        String textLine2 = "";
        String textLine3 = "";

        // True formats the room name and the cash-formatted minimum bet into two resource patterns
        // and keeps the layout's first line; false overwrites the first line with a fixed English
        // hint and leaves the other two empty.
        if (roomDataVO.doHaveAchievments()) {
            textLine2 = String.format(ResourceUtil.getString(context, "room_locked_text_2"), roomDataVO.getRoomName());
            textLine3 = String.format(ResourceUtil.getString(context, "room_locked_text_3"), Formatter.formatCash(roomDataVO.getMinBet()).toString());
        } else {
            CommonTextView textLine1TextView = (CommonTextView)findViewById("roomLockedDialogText1");
            textLine1TextView.setText("Win a Bingo to unlock.");
        }

        CommonTextView textLine2TextView = (CommonTextView)findViewById("roomLockedDialogText2");
        textLine2TextView.setText(textLine2);

        CommonTextView textLine3TextView = (CommonTextView)findViewById("roomLockedDialogText3");
        textLine3TextView.setText(textLine3);
    }

    @Override
    public String getDialogName() {
        return "Room Locked";
    }
}
