package scratch;

import static org.robolectric.Shadows.shadowOf;
import android.net.Uri;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import nortavel.photo.frame.train.AppFlow;
import nortavel.photo.frame.train.activity.EditActivity;

@RunWith(RobolectricTestRunner.class)
public class ScratchEditorTest {
    @Test
    public void probe() throws Exception {
        android.content.Context c = RuntimeEnvironment.getApplication();
        for (String u : new String[]{"android.resource://nortavel.photo.frame.train/drawable/mask_circle",
                "android.resource://nortavel.photo.frame.train/" + nortavel.photo.frame.train.R.drawable.mask_circle}) {
            System.out.println("PROBE id " + c.getResources().getIdentifier("mask_circle", "drawable", "nortavel.photo.frame.train"));
            try { java.io.InputStream in = c.getContentResolver().openInputStream(Uri.parse(u)); System.out.println("PROBE ok " + u + " " + (in == null ? -1 : in.available())); }
            catch (Exception e) { System.out.println("PROBE fail " + u + " " + e); }
        }
        EditActivity ed = AppFlow.openEditor();
        android.support.v7.widget.RecyclerView rv = ed.findViewById(nortavel.photo.frame.train.R.id.recyclerViewShape);
        AppFlow.idleUntil(() -> false || System.currentTimeMillis() % 1 == 0 && probeDone(rv), 5000);
    }
    static long start = System.currentTimeMillis();
    static boolean probeDone(android.view.View v) {
        if (System.currentTimeMillis() - start < 3000) return false;
        dump(v); return true;
    }
    static void dump(android.view.View v) {
        if (v instanceof ImageView) System.out.println("PROBE iv " + ((ImageView) v).getDrawable());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
    }
}
