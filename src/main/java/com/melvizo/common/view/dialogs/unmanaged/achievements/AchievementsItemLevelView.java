/*
 * Shows an achievement level as five crowns, rebuilt on each setLevel.
 */
package com.melvizo.common.view.dialogs.unmanaged.achievements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvizo.common.utils.ResourceUtil;

/**
 * A row of crowns, one per achievement level: the levels reached are lit, the others locked.
 */
public class AchievementsItemLevelView extends LinearLayout {

    private static final int MAX_LEVEL = 5;

    public AchievementsItemLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int level) {
        // Cleared first, so repeated calls replace the crowns instead of adding more.
        removeAllViews();
        for (int i = 1; i <= MAX_LEVEL; i++) {
            ImageView crown = new ImageView(getContext());
            // Crowns 1 to level are lit: level 3 gives three lit and two locked, 0 or less gives
            // all locked, and above 5 gives all lit.
            crown.setImageResource(ResourceUtil.getDrawable(getContext(), i <= level ? "achievement_crown" : "achievement_crown_locked"));
            addView(crown);
        }
    }
}
