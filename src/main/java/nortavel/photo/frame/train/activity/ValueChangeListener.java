package nortavel.photo.frame.train.activity;

/**
 * Stores the value reported by the effect library in spareCounter.
 */
class ValueChangeListener implements com.lyrebirdstudio.lyrebirdlibrary.o.b_2 {
    final EditActivity editActivity;

    ValueChangeListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void a(int value) {
        editActivity.spareCounter = value;
    }
}
