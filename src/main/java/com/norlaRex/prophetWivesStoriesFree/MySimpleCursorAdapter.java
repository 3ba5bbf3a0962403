package com.norlaRex.prophetWivesStoriesFree;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * A cursor adapter over the story name table that shows each story's name rendered from its HTML.
 */
public class MySimpleCursorAdapter extends SimpleCursorAdapter {

    public MySimpleCursorAdapter(Context context, int layout, Cursor c,
                                 String[] from, int[] to) {
        super(context, layout, c, from, to, 0);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("story_name"))));
        super.bindView(view, context, cursor);
    }
}
