// Stand-in for the Lyrebird effects library's effect strip adapter o (com.lyrebirdstudio.lyrebirdlibrary);
// this project's own stand-in, not the real library. Names o, a_2, b_2 and a(...) are kept as the editor
// calls them.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows one labelled cell per effect; a tap selects the cell and reports the effect index to both
 * listeners.
 */
public class o extends RecyclerView.Adapter<o.Cell> {

    /** Hears the tapped effect's index. */
    public interface a_2 {
        void a(int index);
    }

    /** Hears the tapped effect's index. */
    public interface b_2 {
        void a(int index);
    }

    final String[] labels;
    final a_2 effectListener;
    final int selectedColorRes;
    final int colorRes;
    final int size;
    final boolean flag;
    b_2 valueListener;
    int selected = 0;

    /**
     * @param labels           the effect labels
     * @param effectListener   told the tapped index
     * @param selectedColorRes colour resource of the selected cell's background
     * @param colorRes         colour resource of the other cells' labels
     * @param size             cell width and height in pixels
     * @param flag             an option known only by its place; stored
     */
    public o(String[] labels, a_2 effectListener, int selectedColorRes, int colorRes, int size, boolean flag) {
        this.labels = labels;
        this.effectListener = effectListener;
        this.selectedColorRes = selectedColorRes;
        this.colorRes = colorRes;
        this.size = size;
        this.flag = flag;
    }

    /** Sets the second listener told the tapped index. */
    public void a(b_2 listener) {
        valueListener = listener;
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        label.setGravity(Gravity.CENTER);
        label.setTextSize(12);
        return new Cell(label);
    }

    @Override
    public void onBindViewHolder(Cell cell, final int position) {
        TextView label = (TextView) cell.itemView;
        label.setText(labels[position]);
        if (position == selected) {
            label.setBackgroundColor(label.getContext().getColor(selectedColorRes));
            label.setTextColor(Color.DKGRAY);
        } else {
            label.setBackgroundColor(Color.DKGRAY);
            label.setTextColor(label.getContext().getColor(colorRes));
        }
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = position;
                notifyDataSetChanged();
                if (effectListener != null) effectListener.a(position);
                if (valueListener != null) valueListener.a(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.length;
    }

    /** One effect cell: a TextView with the effect's label. */
    public static class Cell extends RecyclerView.ViewHolder {
        Cell(View itemView) {
            super(itemView);
        }
    }
}
