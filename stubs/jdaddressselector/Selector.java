// Stand-in for jdaddressselector (Selector): walks the levels (province, city, area...) in a plain
// list, asking the DataProvider for each level's items; after the last level (or a level with no
// items) it hands the chosen items to the SelectedListener. The tabs above the list go back to a level.
package jdaddressselector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Context context;
    private final int deep;
    private DataProvider dataProvider;
    private SelectedListener selectedListener;
    private final ArrayList<ISelectAble> selected = new ArrayList<>();
    private List<ISelectAble> items = new ArrayList<>();
    private int level;
    private View view;
    private LinearLayout tabs;
    private ArrayAdapter<String> adapter;

    public Selector(Context context, int deep) {
        this.context = context;
        this.deep = deep;
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        load(0, 0);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public View getView() {
        if (view == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            tabs = new LinearLayout(context);
            root.addView(tabs);
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
            ListView listView = new ListView(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    select(items.get(position));
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = root;
            refresh();
        }
        return view;
    }

    private void select(ISelectAble item) {
        while (selected.size() > level) selected.remove(selected.size() - 1);
        selected.add(item);
        if (level + 1 < deep) {
            load(level + 1, item.getId());
        } else {
            finish();
        }
    }

    private void load(final int newLevel, int preId) {
        level = newLevel;
        items = new ArrayList<>();
        refresh();
        if (dataProvider == null) return;
        dataProvider.provideData(newLevel, preId, new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> data) {
                if (newLevel != level) return; // an answer for a level left meanwhile
                if ((data == null || data.isEmpty()) && newLevel > 0) {
                    finish();
                    return;
                }
                items = data == null ? new ArrayList<ISelectAble>() : data;
                refresh();
            }
        });
    }

    private void finish() {
        if (selectedListener != null) selectedListener.onAddressSelected(new ArrayList<>(selected));
    }

    private void refresh() {
        if (view == null) return;
        adapter.clear();
        for (ISelectAble item : items) adapter.add(item.getName());
        adapter.notifyDataSetChanged();
        tabs.removeAllViews();
        for (int i = 0; i <= level; i++) {
            TextView tab = new TextView(context);
            tab.setPadding(24, 24, 24, 24);
            tab.setText(i < level && i < selected.size() ? selected.get(i).getName() : "请选择");
            final int tabLevel = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLevel < level) load(tabLevel, tabLevel == 0 ? 0 : selected.get(tabLevel - 1).getId());
                }
            });
            tabs.addView(tab);
        }
    }
}
