/*
 * Mutable holder for a single int value.
 */
package nortavel.photo.frame.train.ShapeUtils;

public class ShapeProgress {

    int value;

    public ShapeProgress(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
