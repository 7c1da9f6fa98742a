package nortavel.photo.frame.train.activity;

/**
 * Stores the index of the tapped effect, as the effect library reports it, in effectIndex.
 */
class ValueChangeListener implements com.lyrebirdstudio.lyrebirdlibrary.o.b_2 {
    final EditActivity editActivity;

    ValueChangeListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void a(int value) {
        editActivity.effectIndex = value;
    }
}
