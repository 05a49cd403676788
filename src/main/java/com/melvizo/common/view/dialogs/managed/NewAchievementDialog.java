/*
 * Shows a newly earned achievement (image, title and level) taken from NewAchievementData.
 * Continue just dismisses and reports nothing. The post button, shown only when the data is
 * social, builds a UserAchievement from the level and achievement id, reports it as
 * POST_ACHIEVEMENT, then dismisses.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.dialogs.unmanaged.achievements.AchievementsItemLevelView;
import com.melvizo.common.vo.AchievementInfo;

public class NewAchievementDialog extends ManagedDialog {

    public NewAchievementDialog(final Context context, final OnDialogResultListener dialogResultListener, final NewAchievementData data) {
        super(context, dialogResultListener, "achievement_dialog_layout");

        // Pulled once into finals so the post button's click handler can capture them.
        final AchievementInfo achievementInfo = data.getAchievementInfo();
        final int level = data.getAchievementLevel();
        final boolean social = data.isSocial();

        ImageView achievementImage = (ImageView)findViewById("achievementDialogImage");
        achievementImage.setImageResource(achievementInfo.getImageId());

        CommonTextView achievementText = ((CommonTextView)findViewById("achievementDialogText"));
        achievementText.setText(achievementInfo.getTitle());

        AchievementsItemLevelView levelView = ((AchievementsItemLevelView)findViewById("achievementDialogLevelView"));
        levelView.setLevel(level);

        CommonButton continueButton = (CommonButton)findViewById("achievementDialogContinueButton");
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        CommonButton postButton = (CommonButton)findViewById("achievementDialogPostButton");
        // GONE rather than INVISIBLE, so a hidden button takes no layout space; the listener is
        // attached either way but can't be clicked while gone.
        postButton.setVisibility(social ? View.VISIBLE : View.GONE);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built at click time from the captured values, e.g. level 2 of achievement id 7
                // gives a UserAchievement with level 2 and id 7.
                UserAchievement achievement = new UserAchievement();
                achievement.setLevel(level);
                achievement.setAchievementId(achievementInfo.getId());
                // The result goes out before dismiss.
                dialogResultListener.onResult(eDialogsActions.POST_ACHIEVEMENT, achievement);
                dismiss();
            }
        });
    }

    @Override
    public String getDialogName() {
        return "New Achievement";
    }
}
