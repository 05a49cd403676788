/*
 * Builds the lobby's paged, horizontally scrolling gallery. From a list of LobbyGalleryItemVO it
 * creates one GalleryItem per entry, groups them into LobbyGalleryActor pages, adds the pages to a
 * fresh PagerScrollPane and places that pane on the screen's stage. A shared click listener either
 * reports a centered item to the ILobbyGallery callback or asks the pane to scroll the clicked
 * item to the center. Spacing and column settings are read at build time, and subclasses configure
 * each new pane through initSrollPane.
 */
package com.melvizo.common.view.components.libgdx.gallery;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.actors.LobbyGalleryActor;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseWidgetGroup;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.interfaces.ILobbyGallery;
import com.melvizo.common.vo.LobbyGalleryItemVO;

import java.util.ArrayList;

public abstract class Gallery extends BaseWidgetGroup implements IDestroyableView{
    private static final String TAG = "Gallery";

    private PagerScrollPane scrollPane = null;
    private ILobbyGallery lobbyGalleryInterface;
    private BaseScreen baseScreen = null;
    private float startSpace;
    private float endSpace;
    private float spaceBetweenItems = 0;
    private int multiple = 1;
    private LobbyGalleryActor loaderGalleryActor;
    private int itemsPerPage;
    /**
     * A click on a centered item stops its running actions, moves its origin to its middle and
     * passes its GameRoomConfigVO to the callback, which must be set by then. Any other item is
     * scrolled to the center by its gallery-wide position number.
     */
    private ClickListener actorClickListener = new ClickListener() {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            GalleryItem ga = (GalleryItem) event.getListenerActor();

            if(ga.isInCenter()){
                ga.clearActions();
                ga.setOrigin(ga.getWidth() / 2, ga.getHeight() / 2);
                lobbyGalleryInterface.onClick(ga.getItemObject());
            }else{
                scrollPane.scrollChildToCenter(ga.getItemPositionNumber());
            }
        }
    };

    /**
     * Filled only by initGalleryScrollerTwoItems, while initGalleryScroller leaves it untouched.
     */
    private ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
    public Gallery(BaseScreen screen, int perPage){
        this.baseScreen = screen;
        this.itemsPerPage = perPage;
    }
    /**
     * The parameter hides the items field, so the field is reached as this.items.
     */
    public void initGalleryScrollerTwoItems(ArrayList<LobbyGalleryItemVO> items) {
        // Removing the old pane first keeps repeated builds from stacking panes in the group.
        if (scrollPane != null) {
            removeActor(scrollPane);
        }
        this.items.clear();
        scrollPane = new PagerScrollPane(itemsPerPage);
        // Runs before the loop reads startSpace, spacing, endSpace and multiple, so values that
        // the subclass sets here apply to this build.
        initSrollPane();
        scrollPane.setStartSpace(startSpace);

        int size = items.size();
        // Ceiling division: 10 items at 4 per page give 3 pages, and itemsPerPage must not be
        // zero.
        int pages = size / itemsPerPage;
        if ((size % itemsPerPage) != 0) {
            pages++;
        }

        int elementsPerPage = itemsPerPage;
        int index = 0;
        int pageNumber = 1;
        int itemIndex = 0;
        for (int i = 0; i < pages; i++) {
            loaderGalleryActor = new LobbyGalleryActor(itemsPerPage, i, spaceBetweenItems, startSpace, endSpace);
            for (int j = 0; j < elementsPerPage; j++) {
                index = i * itemsPerPage + j;

                LobbyGalleryItemVO vo = items.get(index);

                GalleryItem item = new GalleryItem(baseScreen, vo);
                item.addListener(actorClickListener);
                // Position numbers keep counting across pages and drive both the row choice and
                // scroll-to-center.
                item.setItemPositionNumber(itemIndex);
                this.items.add(item);
                itemIndex++;

                loaderGalleryActor.addTwoActors(item);
            }
            // Items left after this page: with 10 items at 4 per page it goes 6, then 2, so the
            // last page gets 2.
            size -= itemsPerPage;
            if (size < itemsPerPage) {
                elementsPerPage = size;
            }

            loaderGalleryActor.calculateTwoSize(pages, multiple);
            // Order numbers start at 1, while the page index given to LobbyGalleryActor starts at
            // 0.
            loaderGalleryActor.setItemOrderNumber(pageNumber);
            scrollPane.addPage(loaderGalleryActor);

            pageNumber++;
        }

        scrollPane.setSize(baseScreen.getStage().getScreenWidth(), GdxUtils.getReal(300));
        scrollPane.setPosition(baseScreen.getStage().getScreenLeft(), baseScreen.getStage().getVirtualHeight() / 7);

        addActor(scrollPane);
    }

    public abstract void initSrollPane();

    /**
     * One-row build with the same paging arithmetic, where an empty list yields no pages but the
     * pane is still sized and added.
     */
    public void initGalleryScroller(ArrayList<LobbyGalleryItemVO> items) {
        if (scrollPane != null) {
            removeActor(scrollPane);
        }
        scrollPane = new PagerScrollPane(itemsPerPage);
        initSrollPane();
        scrollPane.setStartSpace(startSpace);

        int size = items.size();
        int pages = size / itemsPerPage;
        if ((size % itemsPerPage) != 0) {
            pages++;
        }

        int elementsPerPage = itemsPerPage;
        int index = 0;
        int pageNumber = 1;
        int itemIndex = 0;
        for (int i = 0; i < pages; i++) {
            LobbyGalleryActor itemsGroup = new LobbyGalleryActor(itemsPerPage, i, spaceBetweenItems, startSpace, endSpace);
            for (int j = 0; j < elementsPerPage; j++) {
                index = i * itemsPerPage + j;

                LobbyGalleryItemVO vo = items.get(index);



                GalleryItem item = new GalleryItem(baseScreen, vo);
                item.addListener(actorClickListener);
                item.setItemPositionNumber(itemIndex);
                itemIndex++;

                itemsGroup.addActorToGroup(item);
            }
            size -= itemsPerPage;
            if (size < itemsPerPage) {
                elementsPerPage = size;
            }

            itemsGroup.calculateSize(pages, multiple);
            itemsGroup.setItemOrderNumber(pageNumber);
            scrollPane.addPage(itemsGroup);

            pageNumber++;
        }

        scrollPane.setSize(baseScreen.getStage().getScreenWidth(), GdxUtils.getReal(200));
        scrollPane.setPosition(baseScreen.getStage().getScreenLeft(), baseScreen.getStage().getVirtualHeight() / 4);

        addActor(scrollPane);
    }

    public PagerScrollPane getScrollPane() {
        return scrollPane;
    }

    public void setGalleryRoomClickListener(ILobbyGallery clickListener) {
        this.lobbyGalleryInterface = clickListener;
    }

    public void clearGalleryPositions() {
        if(scrollPane == null){
            return;
        }
        scrollPane.setItemPosition();
    }

    @Override
    public void destroy() {
        Logging.d(TAG, "destroyed!");
        // Nothing to detach if no build has run.
        if(scrollPane == null){
            return;
        }
       for(int i =0; i< scrollPane.getChildren().size;i++){
           Actor a = scrollPane.getChildren().get(i);
           a.remove();
       }
        scrollPane.remove();
    }

    /**
     * This and setCurrentPage use the pane without a null check, so they need an earlier init
     * call.
     */
    public void clearScrollPane(){
        scrollPane.clear();
    }

    public void setCurrentPage(int page){
        scrollPane.setCurrentPage(page);
    }

    /**
     * These setters affect only the next init call, because their values are copied into each page
     * when it is built.
     */
    public void setSpaceBetweenItems(float spaceBetweenItems) {
        this.spaceBetweenItems = spaceBetweenItems;
    }

    public void setStartSpace(float startSpace){
        this.startSpace = startSpace;
    }

    public void setEndSpace(float endSpace) {
        this.endSpace = endSpace;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public ArrayList<GalleryItem> getItems() {
        return items;
    }
}
