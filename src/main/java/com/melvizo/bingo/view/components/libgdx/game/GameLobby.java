/*
 * Builds the bingo game screen's widgets, places them in a pre-game lobby layout and slides them
 * between that layout and the in-game layout. The constructor creates and stacks every child, then
 * adds the group to the screen. startGame moves widgets into play positions and, for a new round,
 * runs the ready/go sequence. endGame moves them back and starts a timer that act advances; after
 * 0.5s it clears card marks and calls the end-animation listener. continuePrevious needs
 * currentRoom and the number color set beforehand, and destroy stops the timer and releases the
 * children.
 */
package com.melvizo.bingo.view.components.libgdx.game;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.model.vo.BingoGameRoomStateVO;
import com.melvizo.bingo.view.components.libgdx.BingoLevelUpAnimation;
import com.melvizo.bingo.view.components.libgdx.BingoTopBar;
import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.bingo.view.components.libgdx.dialogs.BingoBaseGdxDialog;
import com.melvizo.bingo.view.components.libgdx.game.bingogame.BingoCardsFrame;
import com.melvizo.bingo.view.components.libgdx.game.bingogameanimation.RoundOverAnimation;
import com.melvizo.bingo.view.components.libgdx.game.dialogs.BaseGameResultDialog;
import com.melvizo.bingo.view.components.libgdx.game.dialogs.BingoBaseDialog;
import com.melvizo.bingo.view.components.libgdx.game.dialogs.BingoWonGameResultDialog;
import com.melvizo.bingo.view.components.libgdx.game.dialogs.RoundOverGameResultDialog;
import com.melvizo.bingo.view.components.libgdx.game.selectcard.CardsSelectionFrame;
import com.melvizo.bingo.view.components.libgdx.slot.SlotMachineFrame;
import com.melvizo.bingo.view.components.libgdx.trophy.TrophyDialog;
import com.melvizo.bingo.vo.CardVO;
import com.melvizo.bingo.vo.GameResultVO;
import com.melvizo.common.utils.Timer;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.events.EventButton;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.topbar.BaseTopBar;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.dialogs.TooltipPopupActor;

import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Scene2d group holding every lobby and game widget; the order of addActor calls decides draw
 * order, so later children are painted over earlier ones.
 */
public class GameLobby extends BaseGroup
{
    /**
     * Log tag for the Logging calls in readyGoAnimation and destroy.
     */
    private static final String TAG = "GameLobby";
    private BaseTopBar topBar;
    private WinnersFrame winnersFrame;
    private BingosFrame bingosFrame;
    private BingoBallsFrame bingoBallsFrame;
    private SlotButton slotButton;
    private CardsSelectionFrame cardsSelectionFrame;
    private Summary summary;
    private SlotMachineFrame slotMachineFrame;
    private WinsIcon winsIcon;
    private StyledButton backButton;
    private ChatButton chatButton;
    private StyledButton summaryButton;
    private EventButton eventButton;
    /**
     * Card grid, hidden until startGame slides it into view; endGame slides it below the screen
     * and hides it again.
     */
    private BingoCardsFrame bingoCards;
    private TrophyDialog trophyDialog;

    private BingoLevelUpAnimation levelUp;
    /**
     * Result dialog rebuilt by each showGameResultDialog call, removed by clearDialog and
     * destroyed in destroy.
     */
    private BaseGameResultDialog bingoGameBaseDialog;
    private RoundOverAnimation roundOver;

    // Variables
    private BingoRoomConfigVO.eBingoNumberColor eBingoNumberColor;
    private BaseScreen baseScreen;
    /**
     * Called by the endGame timer task once the slide-out has had its 0.5s; either setter or
     * showGameResultDialog replaces it, and null means no one is notified.
     */
    private IGameEndAnimationListener iGameEndAnimationListener;
    /**
     * Played once, at the moment the "ready" image reaches the screen centre in readyGoAnimation.
     */
    private ISoundListener readyGoSoundListener;
    private Image ready;
    private Image go;
    /**
     * continuePrevious reads its room cards, so a null room there throws a NullPointerException.
     */
    private BingoGameRoomStateVO currentRoom;
    /**
     * Kept for callers through the getter and setter; continuePrevious uses its own parameter, not
     * this field.
     */
    private List<Integer> fallOutNumbers=null;
    private List<CardVO> cardsVO=null;
    /**
     * Replaced on every endGame call and advanced only from act; if endGame runs twice within
     * 0.5s, only the newest timer is advanced.
     */
    private Timer endGameTimer;

    /**
     * Opens the summary panel on click, adds it to this group and records the open state through
     * storeSummaryFlag.
     */
    private ClickListener summaryButtonClickListener = new ClickListener()
    {
        @Override
        public void clicked(InputEvent event, float x, float y)
        {
            summary.popIn();
            addActor(summary);
            summary.storeSummaryFlag(true);
        }
    };
    /**
     * Hidden hint bubble built in createTooltip; callers get it through getTooltipActor to show
     * it.
     */
    private TooltipPopupActor tooltipActor;
    /**
     * Tooltip sizes and offsets are in design units; createTooltip converts each one with
     * GdxUtils.getReal before use.
     */
    private static final float TOOLTIP_TEXT_OFFSET_Y = 97.5F;
    private static final float TOOLTIP_WIDTH = 90f;
    private static final String TOOLTIP_HOURLYBONUS_TEXT = "Save your\nenergy for\nBingo!";
    private static final float TOOLTIP_HEIGHT = 75;
    private static final float TOOLTIP_OFFSET_Y = 60;
    private static final float TOOLTIP_OFFSET_X = 10;

    /**
     * START values place a widget for the lobby and END values place it for a running game;
     * startGame and endGame move widgets between the two.
     */
    private static final float BACK_BUTTON_START_X = 13;
    private static final float BACK_BUTTON_START_Y = 267;
    private static final float BACK_BUTTON_END_Y = 305;
    private static final float SUMMARY_BUTTON_END_X = 10;
   private static final float BACK_BUTTON_END_X = 13;
    private static final float EVENTS_END_Y = 171;
    private static final float EVENTS_END_X = 10;
    private static final float EVENTS_START_Y = 128;
    private static final float SUMMARY_BUTTON_START_X = 10;
    private static final float SUMMARY_BUTTON_END_Y = 5;
    private static final float CHAT_BUTTON_Y = 5;
    private static final float CHAT_BUTTON_X = 566;
    private static final float EVENTS_START_X = 10;
   private static final float SUMMARY_BUTTON_START_Y = 5;

    /**
     * Refreshed from Summary.getSummarylag in each startGame; when true the summary panel is
     * reopened automatically.
     */
    private boolean summaryFlag=false;

    /**
     * Creates every widget, sets lobby positions and adds them bottom to top: cards, buttons and
     * frames first, then top bar, summary button, ready/go, tooltip and trophy dialog last so they
     * draw above the rest.
     */
    public GameLobby(BaseScreen baseScreen)
    {
        //Init all Vars
        this.baseScreen = baseScreen;
        levelUp=new BingoLevelUpAnimation(baseScreen);
        topBar = new BingoTopBar(baseScreen);
        winnersFrame = new WinnersFrame(baseScreen);
        bingosFrame = new BingosFrame(baseScreen);
        bingoBallsFrame = new BingoBallsFrame(baseScreen);
        slotButton = new SlotButton(baseScreen);
        cardsSelectionFrame = new CardsSelectionFrame(baseScreen);
        summary = new Summary(baseScreen);
        slotMachineFrame = new SlotMachineFrame(baseScreen);
        winsIcon = new WinsIcon(baseScreen);
        backButton = new StyledButton(baseScreen, "game_screen_button_back", "game_screen_button_back_selected",null, "chat_button_back_disabled");
        chatButton = new ChatButton(baseScreen);
        summaryButton = new StyledButton(baseScreen, "game_screen_button_summary", "game_screen_button_summary_selected");
        ready = new Image(baseScreen.findRegion("game_screen_ready"));
        go = new Image(baseScreen.findRegion("game_screen_go"));

        //Init Actors Positions on Lobby
        backButton.setPosition(GdxUtils.getReal(BACK_BUTTON_START_X), GdxUtils.getReal(BACK_BUTTON_START_Y));
        chatButton.setPosition(GdxUtils.getReal(CHAT_BUTTON_X), GdxUtils.getReal(CHAT_BUTTON_Y));
        // Starts just past the left screen edge (screen left minus its own width), so startGame
        // can slide it in.
        summaryButton.setPosition(baseScreen.getStage().getScreenLeft()-summaryButton.getWidth(), GdxUtils.getReal(SUMMARY_BUTTON_START_Y));
        summaryButton.addListener(summaryButtonClickListener);

        eventButton = new BingoEventButton(baseScreen);
        eventButton.setPosition(GdxUtils.getReal(EVENTS_START_X), GdxUtils.getReal(EVENTS_START_Y));

        bingoCards = new BingoCardsFrame(baseScreen);
        // Hidden here; the first actorMoveAnimation on it sets it visible again.
        bingoCards.setVisible(false);

        slotMachineFrame.setVisible(false);

        trophyDialog = new TrophyDialog(baseScreen, BingoBaseGdxDialog.DialogSize.FULL_SCREEN);
        //append actors
        addActor(bingoCards);
        addActor(backButton);
        addActor (eventButton);
        addActor(winsIcon);
        addActor(bingoBallsFrame);
        addActor(winnersFrame);
        addActor(bingosFrame);
        addActor(cardsSelectionFrame);
        addActor(slotButton);
        addActor(slotMachineFrame);
        addActor(chatButton);
        addActor(topBar);

        addActor(summaryButton);
        // Hidden, yet startGame makes it visible, since actorMoveAnimation always calls
        // setVisible(true) before moving.
        summaryButton.setVisible(false);//by default is invisible

        // Only "go" is centred here; readyGoAnimation moves "ready" to its own start position when
        // it runs.
        go.setPosition(baseScreen.getStage().getScreenWidth()/2f-go.getWidth()/2f,baseScreen.getStage().getScreenHeight()/2f-go.getHeight()/2f);
        //add ready to go
        addActor(ready);
        ready.setVisible(false);
        addActor(go);
        go.setVisible(false);

        // Adding the group to the screen lets its children be drawn and receive act calls.
        baseScreen.addActor(this);

        createTooltip();
        addActor(trophyDialog);
    }

    public void setBackButtonDisable(boolean disable)
    {
        // Null check lets this be called after destroy, which nulls backButton.
        if(backButton!=null)
        backButton.setDisabled(disable);
    }

    /**
     * Resumes a round in progress: widgets that belong only to the lobby are hidden at once, the
     * cards are rebuilt from the room's cards plus the already drawn numbers, then startGame(true)
     * runs the layout change without the ready/go intro.
     */
    public void continuePrevious(List<CardVO> selectedCardsVO, List<Integer> fallOutNumbers, boolean replaceOldTicketNumbers)
    {
        //Put buttons away
        go.setVisible(false);
        ready.setVisible(false);
        slotButton.setVisible(false);
        topBar.setVisible(false);
        cardsSelectionFrame.setVisible(false);
        bingoCards.continueOldGame(currentRoom.getLstRoomCards(), selectedCardsVO, fallOutNumbers, eBingoNumberColor, replaceOldTicketNumbers);
        startGame(true);
    }

    /**
     * Action for gameLobby to call when some component will need to move , it will place component to position with animation
     *
     * @param needToClear whether the actor's current actions are cleared first
     * @param actor     to move
     * @param finalX    final position x
     * @param finalY    final poition y
     * @param moveTime  how long it will move to desire position
     * @param needAlpha whether the actor is hidden once it reaches the position
     */
    private void actorMoveAnimation(boolean needToClear,final Actor actor, float finalX, float finalY, float moveTime, final boolean needAlpha)
    {
        // Clearing first cancels any slide still running, so two moveTo actions cannot pull the
        // actor toward different targets.
        if(needToClear)
        actor.clearActions();
        actor.setVisible(true);
        // The anonymous action runs only after moveTo finishes and returns true, so it runs once;
        // for example needAlpha=true leaves topBar hidden after its 0.5s slide, while
        // needAlpha=false leaves it visible.
        actor.addAction(
                sequence(moveTo(finalX,finalY,moveTime),new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        actor.setVisible(!needAlpha);
                        return true;
                    }
                })
        );
    }

    /**
     * Shorthand: clears earlier actions and keeps the actor visible at the end.
     */
    private void actorMoveAnimation(final Actor actor, float finalX, float finalY, float moveTime)
    {
        actorMoveAnimation(true,actor,finalX,finalY,moveTime,false);
    }

    /**
     * Shorthand that lets the caller keep earlier actions (winsIcon uses false) and keeps the
     * actor visible.
     */
    private void actorMoveAnimation(boolean needToClear,final Actor actor, float finalX, float finalY, float moveTime)
    {
        actorMoveAnimation(needToClear,actor,finalX,finalY,moveTime,false);
    }

    /**
     * Shorthand that clears earlier actions and lets the caller hide the actor at the end.
     */
    private void actorMoveAnimation(final Actor actor, float finalX, float finalY, float moveTime, final boolean needAlpha)
    {
        actorMoveAnimation(true,actor,finalX,finalY,moveTime,needAlpha);
    }

    /**
     * Moves widgets to the in-game layout; topBar, cardsSelectionFrame and slotButton use
     * needAlpha=true, so they are visible while sliding and hidden once they arrive.
     */
    public void startGame(boolean continuePrevious)
    {
        actorMoveAnimation(topBar, topBar.getStartX(), topBar.getEndY(), 0.5f,true);
        actorMoveAnimation(backButton, GdxUtils.getReal(BACK_BUTTON_START_X), GdxUtils.getReal(BACK_BUTTON_END_Y), 0.5f);

        actorMoveAnimation(bingosFrame, GdxUtils.getReal(84), GdxUtils.getReal(304), 0.5f);

        bingoBallsFrame.startGameAnimation();

        // Earlier actions on winsIcon are kept because needToClear is false; only this move is
        // added to them.
        actorMoveAnimation(false,winsIcon, GdxUtils.getReal(10), GdxUtils.getReal(235), 0.5f);

        actorMoveAnimation(cardsSelectionFrame, cardsSelectionFrame.getEndX(), cardsSelectionFrame.getStartY(), 0.35f,true);

        actorMoveAnimation(winnersFrame, GdxUtils.getReal(563), GdxUtils.getReal(62), 0.5f);

        actorMoveAnimation(eventButton, GdxUtils.getReal(10), GdxUtils.getReal(171), 0.5f);

        actorMoveAnimation(bingoCards,GdxUtils.getReal(6),GdxUtils.getReal(0),0.5f);


        actorMoveAnimation(summaryButton, GdxUtils.getReal(10), GdxUtils.getReal(5), 0.5f);
        // Shortest slide (0.15s), so the slot button hides before most other widgets have finished
        // moving.
        actorMoveAnimation(slotButton, slotButton.getStartX(), slotButton.getEndY(), 0.15f,true);

        // A resumed round skips the ready/go intro; a fresh round plays it.
        if (!continuePrevious)
        {
            readyGoAnimation();
        }
        // Read on each start so a summary the player left open returns in the next round.
        summaryFlag = Summary.getSummarylag();

        if(summaryFlag){
            summary.popIn();
            addActor(summary);
        }
    }



    /**
     * Reverses startGame's layout, mostly over 0.5s; bingoCards (0.35s) and summaryButton (0.15s)
     * slide off screen and are hidden, and selected cards are cleared so a new selection starts
     * empty.
     */
    public void endGame()
    {
        actorMoveAnimation(topBar, topBar.getStartX(), topBar.getStartY(), 0.5f);
        actorMoveAnimation(backButton, GdxUtils.getReal(BACK_BUTTON_END_X), GdxUtils.getReal(BACK_BUTTON_START_Y), 0.5f);

        actorMoveAnimation(bingosFrame, GdxUtils.getReal(84), GdxUtils.getReal(266), 0.5f);

        bingoBallsFrame.endGameAnimation();

        actorMoveAnimation(false,winsIcon, GdxUtils.getReal(10), GdxUtils.getReal(191), 0.5f);


        // "ready" returns past the right screen edge and "go" returns to centre, hidden, ready for
        // the next readyGoAnimation.
        ready.setPosition(baseScreen.getStage().getScreenWidth()+ready.getWidth(),baseScreen.getStage().getScreenHeight()/2f-ready.getHeight()/2f);
        go.setPosition(baseScreen.getStage().getScreenWidth()/2f-go.getWidth()/2f,baseScreen.getStage().getScreenHeight()/2f-go.getHeight()/2f);
        go.setVisible(false);

        summary.popOut();

        cardsSelectionFrame.unSelectCards();
        actorMoveAnimation(cardsSelectionFrame, cardsSelectionFrame.getStartX(), cardsSelectionFrame.getStartY(), 0.5f);

        actorMoveAnimation(winnersFrame, GdxUtils.getReal(563), GdxUtils.getReal(80), 0.5f);

        actorMoveAnimation(eventButton, GdxUtils.getReal(10), GdxUtils.getReal(128), 0.5f);


       actorMoveAnimation(bingoCards,GdxUtils.getReal(6),GdxUtils.getReal(-324),0.35f,true);
        actorMoveAnimation(summaryButton, baseScreen.getStage().getScreenLeft()-summaryButton.getWidth(), GdxUtils.getReal(SUMMARY_BUTTON_START_Y), 0.15f, true);

        actorMoveAnimation(slotButton, slotButton.getStartX(), slotButton.getStartY(), 0.5f);

        // The 0.5s delay matches the longest slide above, so marks are cleared and the listener is
        // told only after the cards are off screen.
        endGameTimer=new Timer();
        endGameTimer.scheduleTask(new Timer.Task()
        {
            @Override
            public void run()
            {
                bingoCards.clearMarks();
                // Null check covers a lobby that never had a listener set.
                if (iGameEndAnimationListener!=null)iGameEndAnimationListener.animationEnded();
            }
        }, 0.5f);
    }

    /**
     * The timer advances only through this override, using the stage delta, so the endGame delay
     * counts stage time and stops while the group is not acted.
     */
    @Override
    public void act(float delta)
    {
        if(endGameTimer!=null)
        endGameTimer.updateTime(delta);
        // super.act runs the children's actions, including every slide queued by
        // actorMoveAnimation.
        super.act(delta);
    }

    /**
     * One action sequence drives the intro: "ready" jumps past the right edge (moveTo with no
     * duration is instant), waits 0.5s, slides to centre in 0.5s, plays the sound, waits 1s, then
     * gives way to "go", which waits 0.6s and slides off the left edge in 0.5s; 0.5+0.5+1 = 2.0s
     * to the swap and 3.1s in all.
     */
    private void readyGoAnimation()
    {
        this.ready.setVisible(true);
        ready.addAction(sequence(
                moveTo(baseScreen.getStage().getScreenWidth()+ready.getWidth(), baseScreen.getStage().getScreenHeight() / 2f - ready.getHeight() / 2f),
                delay(0.5f),
                moveTo(baseScreen.getStage().getScreenWidth() / 2f - ready.getWidth() / 2f, baseScreen.getStage().getScreenHeight() / 2f - ready.getHeight() / 2f, 0.5f),
                new Action(){
                    @Override
                    public boolean act(float delta)
                    {

                        Logging.i(TAG,"play ready");
                        if(readyGoSoundListener!=null){
                            // Skipped when no sound listener is set; play receives null as its
                            // argument.
                            readyGoSoundListener.play(null);
                        }
                        return true;
                    }
                },
                delay(1f),
                new Action()
                {
                    @Override
                    public boolean act(float delta) {
                        // Hiding "ready" before showing "go" means only one of the two images is
                        // visible at any time.
                        ready.setVisible(false);
                        go.setVisible(true);
                        go.addAction(
                                sequence(
                                        delay(0.6f),
                                        moveTo(-go.getWidth()+baseScreen.getStage().getScreenLeft(),baseScreen.getStage().getScreenHeight()/2f-go.getHeight()/2f,0.5f)
                                )
                        );
                        return true;
                    }
                }
        ));
    }

    public TooltipPopupActor getTooltipActor()
    {
        return tooltipActor;
    }

    /**
     * Builds the hint bubble from a nine-patch region whose left, right, top and bottom border
     * widths (23, 4, 5, 8 design units) are scaled and cut to int, drawn at 60% opacity, then adds
     * it hidden.
     */
    private void createTooltip()
    {
        NinePatch ninePatch=new NinePatch(baseScreen.findRegion("hourly_bonus_field"), (int) GdxUtils.getReal(23f),
                (int)GdxUtils.getReal(4f), (int) GdxUtils.getReal(5f), (int) GdxUtils.getReal(8f));
        // Changing the nine-patch colour's alpha to 0.6 makes the bubble background see-through.
        ninePatch.getColor().a=0.6f;
        tooltipActor =new TooltipPopupActor(baseScreen);
        tooltipActor.setPosition(GdxUtils.getReal(TOOLTIP_OFFSET_X),GdxUtils.getReal(TOOLTIP_OFFSET_Y));
        tooltipActor.setTextPosition(GdxUtils.getReal(TOOLTIP_OFFSET_X), GdxUtils.getReal(TOOLTIP_TEXT_OFFSET_Y));
        tooltipActor.setToolTipMessage(TOOLTIP_HOURLYBONUS_TEXT);
        tooltipActor.setBackground(ninePatch);
        tooltipActor.setHeightTooltip(GdxUtils.getReal(TOOLTIP_HEIGHT));
        tooltipActor.setWidthTooltip(GdxUtils.getReal(TOOLTIP_WIDTH));
        tooltipActor.setSingleLine(false);
        tooltipActor.setVisible(false);
        addActor(tooltipActor);
    }

    public SlotMachineFrame getSlotMachineFrame(){return slotMachineFrame;}
    public BingoBallsFrame getBingoBallsFrame(){return bingoBallsFrame;}
    public BingosFrame getBingosFrame(){return bingosFrame;}
    public CardsSelectionFrame getCardsSelectionFrame(){return cardsSelectionFrame;}
    public WinnersFrame getWinnersFrame(){return winnersFrame;}
    public BingoCardsFrame getBingoCards(){return bingoCards;}
    public Summary getSummary()
    {
        return summary;
    }
    public SlotButton getSlotButton(){return slotButton;}
    public StyledButton getBackButton() { return backButton; }
    public ChatButton getChatButton() {
        return chatButton;
    }

    /**
     * Chooses the result dialog by bingo count: above zero gives the won dialog (with the jokers
     * option), zero gives the round-over dialog. It also replaces the end-animation listener that
     * the next endGame timer will call.
     */
    public void showGameResultDialog(GameResultVO resultVO,IGameEndAnimationListener iGameEndAnimationListener, BingoBaseDialog.IDialogDismiss listener, boolean hasJokers) {
        // Takes the round-over animation off the stage before the result dialog is added on top.
        removeActor(roundOver);
        this.iGameEndAnimationListener=iGameEndAnimationListener;

        if(resultVO.getNumberOfBingos()>0){
           bingoGameBaseDialog =new BingoWonGameResultDialog(baseScreen,listener, hasJokers);
        }else{
           bingoGameBaseDialog=new RoundOverGameResultDialog(baseScreen,listener);
        }
        bingoGameBaseDialog.setDialogData(resultVO);
        addActor(bingoGameBaseDialog);
    }

    public BaseTopBar getTopBar(){
        return topBar;
    }

    public EventButton getEventButton(){return eventButton;}

    /**
     * Only makes the slot frame visible; nothing here hides it again.
     */
    public void openSlot() {
        slotMachineFrame.setVisible(true);
    }

    public interface IGameEndAnimationListener{
        void animationEnded();
    }

    public void setGameEndAnimationListener(IGameEndAnimationListener listener) {
        this.iGameEndAnimationListener=listener;
    }

    public void setReadyGoSoundListener(ISoundListener listener) {
        this.readyGoSoundListener=listener;
    }

    /**
     * Re-adding the animation puts it last among the children, so it draws above everything before
     * it starts.
     */
    public void levelUp()
    {
        addActor(levelUp);
        levelUp.startAnimation();
    }

    /**
     * Forwards the room's minimum bet to the card selection frame.
     */
    public void setMinBet(long minBet)
    {
        cardsSelectionFrame.setMinBet(minBet);
    }

    public BingoGameRoomStateVO getCurrentRoom() {
        return currentRoom;
    }

    public void setCurrentRoom(BingoGameRoomStateVO currentRoom) {
        this.currentRoom = currentRoom;
    }

    public List<CardVO> getCardsVO() {
        return cardsVO;
    }

    public void setCardsVO(List<CardVO> cardsVO) {
        this.cardsVO = cardsVO;
    }

    public List<Integer> getFallOutNumbers() {
        return fallOutNumbers;
    }

    public void setFallOutNumbers(List<Integer> fallOutNumbers) {
        this.fallOutNumbers = fallOutNumbers;
    }

    public BingoRoomConfigVO.eBingoNumberColor geteBingoNumberColor() {
        return eBingoNumberColor;
    }

    public void seteBingoNumberColor(BingoRoomConfigVO.eBingoNumberColor eBingoNumberColor) {
        this.eBingoNumberColor = eBingoNumberColor;
    }

    /**
     * Stops and drops the timer first so act no longer runs the pending card-clearing task, then
     * removes and destroys the dialogs and widgets and nulls their fields. After this,
     * setBackButtonDisable still works through its null check, but methods such as setBlinkChat or
     * endGame use the nulled fields and need a live lobby.
     */
    @Override
    public void destroy() {
        Logging.d(TAG, "game lobby destroy");
        if (endGameTimer != null) {
            endGameTimer.stop();
        }
        endGameTimer = null;
        if (bingoGameBaseDialog != null) {
            bingoGameBaseDialog.remove();
            bingoGameBaseDialog.destroy();

        }
        if (roundOver != null) {
            roundOver.remove();
            roundOver.destroy();
            roundOver = null;
        }
        winsIcon.remove();
        winsIcon.destroy();
        slotButton.remove();
        slotButton.destroy();
        chatButton.remove();
        backButton.remove();
        summaryButton.remove();
        // Removing the click listener releases its reference to summary along with the button.
        summaryButton.removeListener(summaryButtonClickListener);
        levelUp.remove();
        levelUp.destroy();
        levelUp = null;
        winsIcon = null;
        slotButton = null;
        backButton = null;
        chatButton = null;
        summaryButton = null;
        bingoGameBaseDialog = null;
        baseScreen = null;
        eventButton = null;

        ready = null;
        go = null;
    }

    /**
     * Runs the full endGame slide-out and timer before taking the result dialog off the group.
     */
    public void clearDialog() {
        endGame();
        removeActor(this.bingoGameBaseDialog);
    }

    /**
     * Forwards to the chat button's blink effect.
     */
    public void setBlinkChat() {
        chatButton.blink();
    }

    public TrophyDialog getTrophyDialog(){
        return trophyDialog;
    }
}
