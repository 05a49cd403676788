/*
 * Builds a native chat panel from the "chat_view" layout and wires its buttons to the listener
 * given to setChatListener. Each click calls that listener directly, so it must be set before any
 * button is pressed. open adds the panel to the activity's content and close detaches it; the
 * panel counts as open exactly when it has a parent. updateConversation redraws the message list
 * from scratch. destroy closes the panel, destroys the shortcut buttons and drops the listener.
 */
package com.melvizo.common.view.components.natives.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonRelativeLayout;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.vo.ChatInfoDataVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat overlay placed over the activity: the room conversation, a text box with a send button, a
 * row of shortcut messages and a close button. What the user sends or closes goes to the chat
 * listener.
 */
public abstract class BaseChatDialogView extends CommonRelativeLayout implements IDestroyableView {

    /**
     * Shortcut texts come from the string resources chat_shortcut_1 through chat_shortcut_13, one
     * button each.
     */
    private static final int SHORTCUTS_COUNT = 13;

    /**
     * Told the message to send (typed or a shortcut) and when the user closes the chat.
     */
    public interface IChatViewListener {
        void sendMessage(String message);

        void closeChat();
    }

    private final Activity activity;
    private final LinearLayout conversationLayout;
    private final EditText chatEditText;
    private final ArrayList<ChatShortcutButton> shortcuts = new ArrayList<ChatShortcutButton>();
    /**
     * Not final: it is set after construction and nulled in destroy.
     */
    private IChatViewListener chatListener;

    public BaseChatDialogView(Activity activity) {
        super(activity);
        this.activity = activity;

        View chatView = inflate("chat_view");
        addView(chatView);
        conversationLayout = (LinearLayout) chatView.findViewById(ResourceUtil.getId(activity, "listview"));
        chatEditText = (EditText) chatView.findViewById(ResourceUtil.getId(activity, "chatEditText"));

        chatView.findViewById(ResourceUtil.getId(activity, "sendButton")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a message of only spaces count as empty, so it is not sent.
                String message = chatEditText.getText().toString().trim();
                if (message.length() > 0) {
                    // The box is cleared before the listener runs.
                    chatEditText.setText("");
                    chatListener.sendMessage(message);
                }
            }
        });
        chatView.findViewById(ResourceUtil.getId(activity, "closeButton")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatListener.closeChat();
            }
        });

        View.OnClickListener shortcutListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shortcut button's tag is its label.
                chatListener.sendMessage((String) v.getTag());
            }
        };
        LinearLayout shortcutLayout = (LinearLayout) chatView.findViewById(ResourceUtil.getId(activity, "shortcutLayout"));
        // Counting from 1 matches the resource names, so i = 13 reads "chat_shortcut_13".
        for (int i = 1; i <= SHORTCUTS_COUNT; i++) {
            String shortcutText = ResourceUtil.getString(activity, "chat_shortcut_" + i);
            ChatShortcutButton shortcut = new ChatShortcutButton(activity, shortcutText);
            shortcut.setTextButton(shortcutText);
            shortcut.setClickListenerButton(shortcutListener);
            shortcutLayout.addView(shortcut.getLayoutView());
            // Kept so destroy can release each button.
            shortcuts.add(shortcut);
        }
    }

    /**
     * Width and height of the ViewGroup.LayoutParams that open passes to addContentView.
     */
    protected abstract int getWidthLayouParam();

    protected abstract int getHeightLayouParam();

    public void setChatListener(IChatViewListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * Places the view over the activity's content, sized by the layout params of the subclass.
     */
    public void open() {
        // Android throws when a view that already has a parent is added again, so calling open
        // while already open does nothing.
        if (getParent() == null) {
            activity.addContentView(this, new ViewGroup.LayoutParams(getWidthLayouParam(), getHeightLayouParam()));
        }
    }

    public void close() {
        // Detaches the view from whatever parent holds it; a closed view is left as it is.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isOpened() {
        return getParent() != null;
    }

    /**
     * Shows the whole conversation, one row per message; the player's own name in another colour.
     */
    public void updateConversation(List<ChatInfoDataVO> conversation) {
        // Old rows are dropped first, so each call replaces the list rather than appending to it;
        // an empty list leaves it blank.
        conversationLayout.removeAllViews();
        for (ChatInfoDataVO chatInfo : conversation) {
            View row = inflate("chat_row");
            TextView nameText = (TextView) row.findViewById(ResourceUtil.getId(activity, "name"));
            nameText.setText(chatInfo.getUserName());
            // getIsCurrentUser decides which of the two colour resources is used.
            nameText.setTextColor(ResourceUtil.getColor(activity, chatInfo.getIsCurrentUser() ? "chat_my_name_font" : "chat_friends_name_font"));
            ((TextView) row.findViewById(ResourceUtil.getId(activity, "message"))).setText(chatInfo.getMessage());
            conversationLayout.addView(row);
        }
    }

    @Override
    public void destroy() {
        // Closing first takes the panel off screen before its parts are torn down.
        close();
        for (ChatShortcutButton shortcut : shortcuts) {
            shortcut.destroy();
        }
        shortcuts.clear();
        // Dropping the listener stops the view from holding on to its caller.
        chatListener = null;
    }
}
