// Stand-in for the Lyrebird effects library's EffectFragment (com.lyrebirdstudio.lyrebirdlibrary); this
// project's own stand-in, not the real library. Names e_3, c() and a(int, Bitmap) are kept as the editor
// calls them.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;

/**
 * The colour effects: {@link #c()} builds the effect list, {@link #a(int, Bitmap)} applies one to a bitmap.
 */
public class EffectFragment {
    /** Effect ids, in list order; null until {@link #c()} builds them. */
    public static int[] e_3;

    static final int NONE = 0, GREY = 1, SEPIA = 2, INVERT = 3, BRIGHTER = 4, DARKER = 5, WARM = 6, COOL = 7;
    static final String[] NAMES = {"Original", "Grey", "Sepia", "Invert", "Brighter", "Darker", "Warm", "Cool"};

    /** Builds the effect ids and their labels ({@link e#b_4}). */
    public static void c() {
        int[] ids = new int[NAMES.length];
        for (int i = 0; i < ids.length; i++) ids[i] = i;
        e.b_4 = NAMES.clone();
        e_3 = ids;
    }

    /** Changes the mutable bitmap's pixels in place with the effect; ids past the list change nothing. */
    public static void a(int effectId, Bitmap bitmap) {
        if (bitmap == null || effectId <= NONE || effectId >= NAMES.length) return;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int alpha = p >>> 24;
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            int nr = r, ng = g, nb = b;
            switch (effectId) {
                case GREY:
                    nr = ng = nb = (r * 299 + g * 587 + b * 114) / 1000;
                    break;
                case SEPIA:
                    nr = (r * 393 + g * 769 + b * 189) / 1000;
                    ng = (r * 349 + g * 686 + b * 168) / 1000;
                    nb = (r * 272 + g * 534 + b * 131) / 1000;
                    break;
                case INVERT:
                    nr = 255 - r;
                    ng = 255 - g;
                    nb = 255 - b;
                    break;
                case BRIGHTER:
                    nr = r + 40;
                    ng = g + 40;
                    nb = b + 40;
                    break;
                case DARKER:
                    nr = r * 7 / 10;
                    ng = g * 7 / 10;
                    nb = b * 7 / 10;
                    break;
                case WARM:
                    nr = r + 30;
                    nb = b - 30;
                    break;
                case COOL:
                    nr = r - 30;
                    nb = b + 30;
                    break;
            }
            pixels[i] = (alpha << 24) | (clamp(nr) << 16) | (clamp(ng) << 8) | clamp(nb);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
