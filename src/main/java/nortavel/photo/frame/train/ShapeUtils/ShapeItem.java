/*
 * Plain holder for one placed shape: its image view, thumbnail, original and filtered bitmaps, an
 * id and a layer number, with accessors and no logic.
 */
package nortavel.photo.frame.train.ShapeUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ShapeItem {
    ImageView imageView;
    Bitmap thumbnail;
    Bitmap originalBitmap;
    Bitmap filteredBitmap;

    /**
     * DeleteClickListener compares this with a ShapeView's view id to find the entry to drop.
     */
    int id;

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    int layer;


    public Bitmap getFilteredBitmap() {
        return filteredBitmap;
    }

    public void setFilteredBitmap(Bitmap filteredBitmap) {
        this.filteredBitmap = filteredBitmap;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }




    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }



    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
