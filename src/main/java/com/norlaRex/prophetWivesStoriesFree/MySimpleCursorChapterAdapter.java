/*
 * Binds chapter rows as SimpleCursorAdapter does, and also sets each row's storyIcon: the row
 * whose _id equals open_page gets open_chapter and every other row gets closed_chapter. For
 * example, with open_page 3 only the chapter with _id 3 shows the open icon.
 */
package com.norlaRex.prophetWivesStoriesFree;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

public class MySimpleCursorChapterAdapter extends SimpleCursorAdapter {
    private int open_page;

    /**
     * Set this before swapping in a cursor; rows already bound keep their old icon until they are
     * bound again.
     */
    public void setOpen_page(int open_page) {
        this.open_page = open_page;
    }

    public MySimpleCursorChapterAdapter(Context context, int layout, Cursor c,
                                        String[] from, int[] to, int open_page) {
        super(context, layout, c, from, to, 0);
        this.open_page = open_page;

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ImageView iv = (ImageView) view.findViewById(R.id.storyIcon);
        int _id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
        if (_id != open_page)
            iv.setImageResource(R.drawable.closed_chapter);
        else
            iv.setImageResource(R.drawable.open_chapter);
        super.bindView(view, context, cursor);
    }
}
