/*
 * Loads the item catalogue over HTTP as soon as the proxy is built, parses it into the InventoryVO
 * held as proxy data, and then downloads any item thumbnails not yet stored on external storage.
 * Each finished download is announced with an inventory_item_image_ready notification. Static
 * helpers turn items keyed by wear area into a four-slot texture array for drawing an outfit.
 */
package com.melvizo.common.model;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.vo.InventoryItemVO;
import com.melvizo.common.vo.InventoryVO;

import java.util.HashMap;
import java.util.Map;

public class InventoryProxy extends CommonBaseProxy {
    private static final String TAG = InventoryProxy.class.getSimpleName();

    private static final String PXY = "inventory_proxy";

    /**
     * On success, parses the text and then checks the images; failures and timeouts are only
     * logged, which leaves the inventory empty.
     */
    HttpConnectionManager.IConnectionListener connectionListener = new HttpConnectionManager.IConnectionListener() {

        @Override
        public void onDataReady(Object data) {
            parseInventory((String) data);
            manageInventoryImages();
        }

        @Override
        public void onDataFailed(String msg) {
            Logging.i(TAG, "inv2 " + msg);
        }

        @Override
        public void onTimeout(String msg) {
            onDataFailed("Timeout - " + msg);
        }
    };

    /**
     * Rows in these categories are not added; parseInventory compares indices 0 to 2 one by one,
     * so any entry after the third is not checked.
     */
    private String[] ignoreCategories = new String[]{
            "Hand Items", "Avatar Parts", "Collectibles"
    };

    public InventoryProxy(String proxyName) {
        super(proxyName, new InventoryVO());
        // The request starts here, so the inventory fills in only after onDataReady runs; callers
        // cannot assume it is loaded once construction returns.
        HttpConnectionManager.requestInventory(connectionListener);

    }

    public static boolean checkInventoryImageExist(InventoryItemVO inventoryItem) {
        String path = ThumbnailUtil.getUserInventoryPath(GdxGame.getSizeMultiplier(), inventoryItem.getIconUrl());
        return Gdx.files.external(path).exists();
    }

    public static TextureRegion[] getInventoryItemsTextures(
            SparseArray<InventoryItemVO> items, InventoryVO inventoryVO) {
        // Keyed by wear area; if two items share an area, the later one in the SparseArray wins.
        HashMap<Integer, Integer> itemsById = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            InventoryItemVO inventoryItem = items.valueAt(i);
            itemsById.put(inventoryItem.getItemArea(), inventoryItem.getItemId());
        }

        return getInventoryItemsTextures(itemsById, inventoryVO);
    }

    /**
     * @param items        id by wear area
     */
    public static TextureRegion[] getInventoryItemsTextures(
            Map<Integer, Integer> items, InventoryVO inventoryVO) {
        // Slots are ordered shoes, pants, shirt, hat, from wear areas 1, 2, 9 and 16; e.g. {9:120,
        // 1:45} gives [texture of 45, null, texture of 120, null]. Areas missing from the map
        // leave their slot null.
        TextureRegion[] regions = new TextureRegion[4];
        Integer hat = items.get(16);
        Integer shirt = items.get(9);
        Integer pants = items.get(2);
        Integer shoes = items.get(1);
        if (shoes != null) {
            regions[0] = getInventoryItemTexture(inventoryVO, shoes);
        }
        if (pants != null) {
            regions[1] = getInventoryItemTexture(inventoryVO, pants);
        }
        if (shirt != null) {
            regions[2] = getInventoryItemTexture(inventoryVO, shirt);
        }
        if (hat != null) {
            regions[3] = getInventoryItemTexture(inventoryVO, hat);
        }
        return regions;
    }

    public static TextureRegion getInventoryItemTexture(InventoryVO inventoryVO, int itemId ) {
        // Returns null when the id is not in the inventory.
        InventoryItemVO inventoryItem = inventoryVO.getInventory().get(itemId);
        TextureRegion texture = null;
        if (inventoryItem != null) {
            texture = ThumbnailUtil.getInventoryImage(inventoryItem.getIconUrl());
        } else {
            Logging.i(TAG, "failed invnetory item " + inventoryItem);
         }
        return texture;
    }

    protected void manageInventoryImages() {
        SparseArray<InventoryItemVO> items = getInventory().getInventory();
        for (int i = 0; i < items.size(); i++) {
            InventoryItemVO inventoryItem = items.get(items.keyAt(i));
            // Only items whose thumbnail file is missing are fetched, so a second call skips
            // images that are already saved.
            if (!checkInventoryImageExist(inventoryItem)) {
                String path = ThumbnailUtil.getUserInventoryPath(GdxGame.getSizeMultiplier(), inventoryItem.getIconUrl());
                // Requested size is 55 scaled by GdxUtils.getReal and truncated to int; the image
                // is saved as PNG at the same size-multiplier path that was checked above.
                java.net.URL url = NetUtil.getInventoryUrl((int) GdxUtils.getReal(55), inventoryItem.getItemId());
                ThumbnailUtil.downloadThumbnail(url, path, new ThumbnailUtil.IThumbnailListener() {
                    @Override
                    public void onDownloadOk(Object result) {
                        Logging.i(TAG, "image downloaded " + result);
                        sendNotification("inventory_item_image_ready", result);
                    }

                    @Override
                    public void onDownloadError(Object result) {
                        Logging.i(TAG, "image failed " + result);
                    }
                }, inventoryItem.getItemId(), Bitmap.CompressFormat.PNG);
            }
        }
    }


    private void parseInventory(String str) {
        // Parse inventory rows - id,name,price,<unused>,description,subTitle,category,url
        String[] rows = str.split("<br>");
        for (int i = 0; i < rows.length; i++) {
            String[] currentRow = rows[i].split(",");
            int itemId = Integer.parseInt(currentRow[0]);
            String name = currentRow[1];
            long price = Long.parseLong(currentRow[2]);
            String description = currentRow[4];
            String subTitle = currentRow[5];
            String category = currentRow[6];
            String url = currentRow[7];

            if (!ignoreCategories[0].equals(category)
                    && !ignoreCategories[1].equals(category)
                    && !ignoreCategories[2].equals(category)) {
                getInventory().addItem(itemId, new InventoryItemVO(name, price, subTitle, category, itemId, url, description));
            }

        }

    }

    public InventoryVO getInventory() {
        return (InventoryVO) getData();
    }

}
