/*
 * Static factories for the add-text screen's colours: the swatch strip as a list, and each text
 * gradient as an int array of ARGB stops. Every call parses its hex strings again and returns a
 * new object, so a caller may change what it gets without touching another caller's copy.
 * StickerTextView gathers the fourteen gradient arrays into a table whose index is the gradient
 * number, with the rainbow at 0.
 */
package app.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Colours of the add-text screen: the plain swatches and the fourteen text gradients, each listed
 * from the first colour to the last.
 */
public class GradientColors {

    /** The swatch colours, in strip order. */
    public static ArrayList<Integer> getColorList() {
        // Fourteen swatches: nine platform constants, then five parsed hex colours. Wrapping
        // Arrays.asList in an ArrayList gives a list that can grow or shrink.
        return new ArrayList<Integer>(Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
                Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, Color.parseColor("#FF9800"),
                Color.parseColor("#795548"), Color.parseColor("#9C27B0"), Color.parseColor("#009688"),
                Color.parseColor("#E91E63")));
    }

    /**
     * The only gradient with three stops; every other method here returns two, the first stop and
     * then the last.
     */
    public static int[] getRainbowColors() {
        return new int[]{Color.parseColor("#FF0000"), Color.parseColor("#00C853"), Color.parseColor("#2962FF")};
    }

    public static int[] getYellowOrangeColors() {
        return new int[]{Color.parseColor("#FFEB3B"), Color.parseColor("#FF9800")};
    }

    public static int[] getRedBlueColors() {
        return new int[]{Color.parseColor("#F44336"), Color.parseColor("#2196F3")};
    }

    public static int[] getOrangePinkColors() {
        return new int[]{Color.parseColor("#FF9800"), Color.parseColor("#E91E63")};
    }

    public static int[] getTealGreyColors() {
        return new int[]{Color.parseColor("#009688"), Color.parseColor("#9E9E9E")};
    }

    public static int[] getCyanBlueColors() {
        return new int[]{Color.parseColor("#00BCD4"), Color.parseColor("#3F51B5")};
    }

    public static int[] getYellowGreenColors() {
        return new int[]{Color.parseColor("#FFEB3B"), Color.parseColor("#4CAF50")};
    }

    public static int[] getLtBlueGreenColors() {
        return new int[]{Color.parseColor("#03A9F4"), Color.parseColor("#8BC34A")};
    }

    public static int[] getDpOrangeBlueGreyColors() {
        return new int[]{Color.parseColor("#FF5722"), Color.parseColor("#607D8B")};
    }

    public static int[] getDpOrangePurpleColors() {
        return new int[]{Color.parseColor("#FF5722"), Color.parseColor("#9C27B0")};
    }

    public static int[] getTealPinkColors() {
        return new int[]{Color.parseColor("#009688"), Color.parseColor("#E91E63")};
    }

    public static int[] getPurpleOrangeColors() {
        return new int[]{Color.parseColor("#673AB7"), Color.parseColor("#FF9800")};
    }

    public static int[] getTealLightBlueColors() {
        return new int[]{Color.parseColor("#009688"), Color.parseColor("#03A9F4")};
    }

    /**
     * Gradient number 13, the last entry of StickerTextView's table.
     */
    public static int[] getCyanLightGreenColors() {
        return new int[]{Color.parseColor("#00BCD4"), Color.parseColor("#8BC34A")};
    }
}
