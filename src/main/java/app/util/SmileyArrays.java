package app.util;

import nortavel.photo.frame.train.R;

/**
 * Sticker drawables of the eight picker categories; the index in each array is the grid position
 * that SmileyActivity returns, and EditActivity reads the same arrays.
 */
public class SmileyArrays {

    public static Integer[] cakes = {R.drawable.cake1, R.drawable.cake2, R.drawable.cake3, R.drawable.cake4};

    public static Integer[] cartoons = {R.drawable.cartoon1, R.drawable.cartoon2, R.drawable.cartoon3, R.drawable.cartoon4};

    public static Integer[] comics = {R.drawable.comic1, R.drawable.comic2, R.drawable.comic3, R.drawable.comic4};

    public static Integer[] emojis = {R.drawable.emoji1, R.drawable.emoji2, R.drawable.emoji3, R.drawable.emoji4};

    public static Integer[] faces = {R.drawable.face1, R.drawable.face2, R.drawable.face3, R.drawable.face4};

    public static Integer[] flowers = {R.drawable.flower1, R.drawable.flower2, R.drawable.flower3, R.drawable.flower4};

    public static Integer[] glasses = {R.drawable.glass1, R.drawable.glass2, R.drawable.glass3, R.drawable.glass4};

    public static Integer[] loves = {R.drawable.love1, R.drawable.love2, R.drawable.love3, R.drawable.love4};
}
