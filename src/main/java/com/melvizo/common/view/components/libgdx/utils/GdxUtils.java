/*
 * Resolves sizes and asset paths against the density multiplier that GdxGame reports at call time,
 * and passes through GdxGame's shared tween manager. Every static helper asks GdxGame for the
 * active eMultiplier on each call, so results follow whichever multiplier is set then. The enum
 * pairs each multiplier's scale factor with its folder and builds paths under the fixed assets
 * root.
 */
package com.melvizo.common.view.components.libgdx.utils;

import aurelienribon.tweenengine.TweenManager;

import com.melvizo.common.view.components.libgdx.GdxGame;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GdxUtils {
    public static final boolean isDebugMode = false;

    private static final String X3_00_FOLDER = "x3.00";
    private static final String X2_00_FOLDER = "x2.00";
    private static final String X1_50_FOLDER = "x1.50";
    private static final String X1_25_FOLDER = "x1.25";

    private static final String ASSETS_DIRECTORY = "data/";
    private static final String FONTS_DIRECTORY = "fonts/";

    /**
     * Scales a design size by the active multiplier; for example 10 under X2_0 gives 20.
     */
    public static float getReal(float sizeDefinedByYou) {
        return sizeDefinedByYou * GdxGame.getSizeMultiplier().getValue();
    }


    public static TweenManager getTweenManager() {
        return GdxGame.getTweenManager();
    }


    public static String getAssetsPath(String assetPath) {
        return GdxGame.getSizeMultiplier().getAssetPath(assetPath);
    }

    /**
     * Maps each path through the single-path overload and keeps the input order; an empty argument
     * list yields an empty array.
     */
    public static String[] getAssetsPath(String... paths) {
        List<String> newPaths = new ArrayList<String>();
        for (String path : paths) {
            newPaths.add(getAssetsPath(path));
        }
        return newPaths.toArray(new String[newPaths.size()]);
    }

    public static String getFontPath(String fontName) {
        return GdxGame.getSizeMultiplier().getFontPath(fontName);
    }

    /**
     * Constants are declared in ascending order of value, and getMaxMultiplier depends on that
     * order.
     */
    public static enum eMultiplier {
        X1_25(X1_25_FOLDER, 1.25f), X1_5(X1_50_FOLDER, 1.5f), X2_0(X2_00_FOLDER, 2.0f), X3_0(X3_00_FOLDER, 3.0f);

        private String folder;
        private float value;

        private eMultiplier(String folder, float v) {
            this.folder = folder;
            value = v;
        }

        /**
         * One builder per constant is reused by both path methods; each call empties it first so
         * an earlier path does not leak into the next.
         */
        private StringBuilder path = new StringBuilder();

        public static eMultiplier getMaxMultiplier() {
            final eMultiplier[] list = eMultiplier.values();
            return list[list.length - 1];
        }

        public String getAssetPath(String assetPath) {
            path.delete(0, path.length());
            // With "/" as the file separator, X1_5 and "bg.png" give "data/x1.50/bg.png"; font
            // paths add "fonts/" after the folder.
            return path.append(ASSETS_DIRECTORY).append(folder).append(File.separator).append(assetPath).toString();
        }

        public String getFontPath(String fontName) {
            path.delete(0, path.length());
            return path.append(ASSETS_DIRECTORY).append(folder).append(File.separator).append(FONTS_DIRECTORY).append(fontName).toString();
        }

        public float getValue() {
            return value;
        }

        public String getFolder() {
            return folder;
        }
    }
}
