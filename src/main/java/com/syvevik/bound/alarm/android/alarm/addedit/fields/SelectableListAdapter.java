/*
 * Shows a list of strings in a RecyclerView, highlights the one equal to the selected string, and
 * reports taps and long presses as that row's string through clickSubject and longClickSubject.
 * setItems and setSelected replace state and call notifyDataSetChanged so every row is rebound.
 * onBindViewHolder then sets the selected look and attaches fresh listeners for that item.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.d.b.c_2;

import com.syvevik.bound.alarm.android.R;

import e.a.o;

import java.util.List;

public class SelectableListAdapter extends RecyclerView.Adapter<SelectableListAdapter.ItemHolder> {
    private final c_2<String> clickSubject = c_2.o();
    private final c_2<String> longClickSubject = c_2.o();

    private List<String> items;
    private String selected;

    public void setItems(List<String> names) {
        items = names;
        notifyDataSetChanged();
    }

    public o<String> getClicks() {
        return clickSubject;
    }

    public o<String> getLongClicks() {
        return longClickSubject;
    }

    public void setSelected(String item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_selectable, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder viewHolder, int i) {
        final String item = items.get(i);

        // Matching uses equals, so duplicate entries of the selected string are all highlighted,
        // and a null selection highlights none.
        viewHolder.label.setSelected(item.equals(selected));
        viewHolder.label.setText(item);
        // The listeners capture this bind's item and are replaced whenever the holder is rebound
        // to another position.
        viewHolder.label.setOnClickListener(v -> clickSubject.accept(item));
        viewHolder.label.setOnLongClickListener(v -> {
            longClickSubject.accept(item);
            // Returning true consumes the long press, so Android does not also deliver a plain
            // click for it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // items stays null until setItems is first called; reporting 0 rows keeps onBindViewHolder
        // from running before then.
        return items == null ? 0 : items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public ItemHolder(View itemView) {
            super(itemView);

            // row_selectable must contain a TextView with id selectable, or this cast fails.
            label = (TextView) itemView.findViewById(R.id.selectable);
        }
    }
}
