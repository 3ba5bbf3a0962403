package com.norlaRex.prophetWivesStoriesFree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Binds each app's mapped name, and also sets the row's icon from the drawable id kept under
 * {@link Apps#KEY_ICON} as decimal text.
 */
public class AppListAdapter extends SimpleAdapter {

    public AppListAdapter(Context context, List<? extends Map<String, ?>> data,
                          int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageResource(Integer.parseInt(((Apps) getItem(position)).get(Apps.KEY_ICON)));
        return view;
    }
}
